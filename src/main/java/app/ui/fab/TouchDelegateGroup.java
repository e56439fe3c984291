package app.ui.fab;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;

/**
 * A delegate composed of other TouchDelegates.
 */
public class TouchDelegateGroup extends TouchDelegate {

  // Empty bounds for the superclass; touches are routed to the member delegates.
  public static final Rect emptyBounds = new Rect();

  /**
   * Checked in insertion order on ACTION_DOWN. The first delegate that accepts the touch receives
   * the whole gesture.
   */
  public final ArrayList<TouchDelegate> delegates = new ArrayList<>();

  public boolean enabled;
  /**
   * The delegate that accepted the last ACTION_DOWN. It receives MOVE and the final UP or CANCEL.
   */
  public TouchDelegate activeDelegate;

  public TouchDelegateGroup(View uiView) {
    super(emptyBounds, uiView);
  }

  /**
   * Adds the specified delegate to this group. The order in which the delegates are added
   * has an affect on the results of touch events if their boundaries intersect.
   */
  public void addDelegate(TouchDelegate delegate) {
    delegates.add(delegate);
  }

  /**
   * Removes all delegates from this group.
   */
  public void clearDelegates() {
    delegates.clear();
    activeDelegate = null;
  }

  /**
   * Sets whether this group is enabled.
   */
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // A disabled group consumes nothing and leaves activeDelegate unchanged.
    if (!enabled) {
      return false;
    }

    TouchDelegate delegate = null;
    boolean delegateWantsEvent = false;

    // getAction() keeps the pointer-index bits, so multi-pointer actions match no case and return
    // false.
    int motionEdge = event.getAction();
    switch (motionEdge) {
      case MotionEvent.ACTION_DOWN:

        for (int i = 0; i < delegates.size(); i++) {
          TouchDelegate candidate = delegates.get(i);
          if (candidate.onTouchEvent(event)) {
            activeDelegate = candidate;
            return true;
          }
        }
        break;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        // Ending the gesture clears the active delegate before forwarding, so the next DOWN starts
        // fresh.
        delegate = activeDelegate;
        activeDelegate = null;
        break;
      case MotionEvent.ACTION_MOVE:
        delegate = activeDelegate;
        break;
    }

    if (delegate != null) {
      delegateWantsEvent = delegate.onTouchEvent(event);
    }
    return delegateWantsEvent;
  }
}
