/*
 * Emulates per-view transform properties (translation, scale, 2D and 3D rotation, pivot and alpha)
 * with a zero-length Animation that stays applied after it ends. One instance per view is kept in
 * a weak map. Each geometric setter records the view's on-screen bounds, changes the field, then
 * invalidates the union of the old and new bounds on the parent, so both the vacated area and the
 * newly covered area are redrawn. When the framework draws the view it calls applyTransformation,
 * which rebuilds the matrix from the current fields through applyMatrix. The view is held weakly,
 * so every method that needs it does nothing, or returns zero, once it is gone.
 */
package animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewAnimation extends Animation {

    /**
     * True when the SDK level, parsed from the Build.VERSION.SDK string, is below Honeycomb.
     */
    public static final boolean PRE_HONEYCOMB = Integer.valueOf(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB;

    /**
     * Weak keys let an entry drop out once its view is garbage collected, so the map does not keep
     * views alive.
     */
    public static final WeakHashMap<View, ViewAnimation> ANIMATORS = new WeakHashMap<View, ViewAnimation>();

    /**
     * Reused for every rotation; applyMatrix wraps its use in save and restore so no rotation
     * carries over from one call to the next.
     */
    public final Camera camera = new Camera();

    /**
     * Weak so that the animation attached to the view does not keep the view alive; each use
     * checks for null.
     */
    public final WeakReference<View> viewRef;

    public float alpha = 1.0f;

    public float pivotX;

    public float pivotY;

    /**
     * False until a pivot setter runs; while it is false, applyMatrix pivots about the view's
     * centre and ignores the stored pivot values.
     */
    public boolean pivotSet;

    public float rotationZ;

    public float rotationX;

    public float rotationY;

    public float scaleX = 1.0f;

    public float scaleY = 1.0f;

    public float translationX;

    public float translationY;

    /**
     * Bounds before the latest change, in parent coordinates; they are unioned with currentBounds
     * when invalidating.
     */
    public final RectF previousBounds = new RectF();

    public final RectF currentBounds = new RectF();

    /**
     * Scratch matrix, used only by computeBounds.
     */
    public final Matrix matrix = new Matrix();

    public static ViewAnimation of(View view) {

        // A cached instance is reused only while it is still the view's current animation;
        // otherwise the constructor creates one, attaches it to the view and replaces the map
        // entry.
        ViewAnimation va = ANIMATORS.get(view);

        // a new instance is needed when the view's animation was replaced
        if (va == null || va != view.getAnimation()) {

            va = new ViewAnimation(view);
            ANIMATORS.put(view, va);
        }

        return va;
    }

    public ViewAnimation(View view) {
        // Zero duration with fill-after makes the animation finish at once yet keep applying its
        // transformation, so the properties act as a persistent transform.
        this.setDuration(0);
        this.setFillAfter(true);
        // Attaching replaces any animation the view already had, which is why of() compares the
        // cached instance against getAnimation().
        view.setAnimation(this);

        this.viewRef = new WeakReference<View>(view);
    }

    public void setRotationY(float rotationY) {
        if (this.rotationY != rotationY) {

            saveBounds();
            this.rotationY = rotationY;
            invalidateParent();
        }
    }

    public void setX(float value) {

        View view = this.viewRef.get();

        if (view != null) {

            // Stored as an offset from the layout position: with left 100, setX(150) gives
            // translationX 50, and getX then returns 150 again.
            setTranslationX(value - view.getLeft());
        }
    }

    public void setY(float value) {

        View view = this.viewRef.get();

        if (view != null) {

            setTranslationY(value - view.getTop());
        }
    }

    /**
     * Builds the transform in view-local coordinates: rotation about the pivot, then scaling that
     * keeps the pivot fixed, then translation, so the translation is neither rotated nor scaled.
     * When no rotation is set the matrix is not replaced, only post-multiplied, so computeBounds
     * resets it first.
     */
    public final void applyMatrix(final Matrix matrix, final View view) {

    	final float width = view.getWidth();
        final float height = view.getHeight();
        final boolean hasPivot = this.pivotSet;
        
        // Without an explicit pivot the centre is used; a 100 by 40 view pivots at (50, 20).
        float pivotX = hasPivot ? this.pivotX : width/2.0f;
        float pivotY = hasPivot ? this.pivotY : height/2.0f;

        final float rotationX = this.rotationX;
        final float rotationY = this.rotationY;
        final float rotationZ = this.rotationZ;
        
        if ((rotationX != 0) || (rotationY != 0) || (rotationZ != 0)) {

            final Camera camera = this.camera;
            camera.save();
            camera.rotateX(rotationX);
            camera.rotateY(rotationY);
            camera.rotateZ(-rotationZ);
            camera.getMatrix(matrix);
            camera.restore();
            // The camera rotates about the origin; moving the pivot to the origin before the
            // rotation and back after it makes the rotation happen about the pivot.
            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
        }

        final float scaleX = this.scaleX;
        final float scaleY = this.scaleY;
        
        if ((scaleX != 1.0f) || (scaleY != 1.0f)) {
            
            // postScale scales about the origin, so the translation that follows moves the result
            // back to keep the pivot in place.
            matrix.postScale(scaleX, scaleY);

            // Example: width 100, pivotX 50 and scaleX 2 give a shift of -(0.5)(200 - 100) = -50,
            // so the pivot maps 50 to 100 and back to 50.
            float scaleShiftX = -(pivotX / width) * ((scaleX * width) - width);
            float scaleShiftY = -(pivotY / height) * ((scaleY * height) - height);

            
            matrix.postTranslate(scaleShiftX, scaleShiftY);
        }

        
        matrix.postTranslate(this.translationX, this.translationY);
    }

    /**
     * Maps the view's rectangle through the current transform, moves it into parent coordinates by
     * the layout position, then orders the edges so that left is at most right and top is at most
     * bottom, which the outward rounding in invalidateParent relies on.
     */
    public final void computeBounds(RectF bounds, View view) {

        bounds.set(0.0f, 0.0f, view.getWidth(), view.getHeight());

        Matrix m = this.matrix;
        m.reset();
        applyMatrix(m, view);
        m.mapRect(bounds);

        bounds.offset(view.getLeft(), view.getTop());

        if (bounds.right < bounds.left) {

            final float f = bounds.left;
            bounds.left = bounds.right;
            bounds.right = f;
        }

        if (bounds.bottom < bounds.top) {

            final float f = bounds.top;
            bounds.top = bounds.bottom;
            bounds.bottom = f;
        }
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // interpolatedTime is ignored; each draw applies the property values as they currently
        // stand.
        View view = this.viewRef.get();

        if (view != null) {
            t.setAlpha(this.alpha);
            applyMatrix(t.getMatrix(), view);
        }
        
    }

    public float getAlpha() {
        return this.alpha;
    }

    public float getPivotX() {
        return this.pivotX;
    }

    public float getPivotY() {
        return this.pivotY;
    }

    public float getRotationZ() {
        return this.rotationZ;
    }

    public float getRotationX() {
        return this.rotationX;
    }

    public float getRotationY() {
        return this.rotationY;
    }

    public float getScaleX() {
        return this.scaleX;
    }

    public float getScaleY() {
        return this.scaleY;
    }

    public int getScrollX() {
        View view = this.viewRef.get();

        return view == null ? 0 : view.getScrollX();
    }

    public int getScrollY() {
        View view = this.viewRef.get();

        return view == null ? 0 : view.getScrollY();
    }

    public float getTranslationX() {
        return this.translationX;
    }

    public float getTranslationY() {
        return this.translationY;
    }

    public float getX() {
        View view = this.viewRef.get();

        return view == null ? 0.0f : view.getLeft() + this.translationX;
    }

    public float getY() {
        View view = this.viewRef.get();

        return view == null ? 0.0f : view.getTop() + this.translationY;
    }

    public final void invalidateParent() {
        final View view = this.viewRef.get();

        if (view == null) {
            return;
        }

        final ViewParent parent = view.getParent();

        if (parent == null) {
            return;
        }

        // The union of the bounds saved before the change and the bounds after it covers both
        // where the view was and where it is now.
        final RectF bounds = this.currentBounds;
        computeBounds(bounds, view);
        // Rounding outward with floor and ceil covers partly touched pixels; for example, left
        // 10.4 and right 20.2 become 10 and 21.
        bounds.union(this.previousBounds);

        ((View) parent).invalidate((int) Math.floor(bounds.left),
                (int) Math.floor(bounds.top),
                (int) Math.ceil(bounds.right),
                (int) Math.ceil(bounds.bottom));
        
    }

    /**
     * Must run before a field changes, so that previousBounds holds the pre-change position;
     * invalidateParent runs after the change.
     */
    public final void saveBounds() {
        View view = this.viewRef.get();

        if (view != null) {

            computeBounds(this.previousBounds, view);
        }
    }

    public void setAlpha(float alpha) {

        // Alpha does not change the bounds, so no bounds are saved and only the view itself is
        // invalidated.
        if (this.alpha != alpha) {

            this.alpha = alpha;
            View view = this.viewRef.get();
            
            if (view != null) {
                view.invalidate();
            }
        }
    }

    public void setPivotX(float pivotX) {

        // The first call proceeds even for an equal value because pivotSet is still false; setting
        // the flag also makes applyMatrix use the stored pivotY (0 if never set) instead of the
        // vertical centre.
        if (!this.pivotSet || this.pivotX != pivotX) {

            saveBounds();
            this.pivotSet = true;
            this.pivotX = pivotX;
            invalidateParent();
        }
    }

    public void setPivotY(float pivotY) {

        // Mirrors setPivotX: once the flag is set, the stored pivotX (0 if never set) replaces the
        // horizontal centre.
        if (!this.pivotSet || this.pivotY != pivotY) {

            saveBounds();
            this.pivotSet = true;
            this.pivotY = pivotY;
            invalidateParent();
        }
    }

    public void setRotationZ(float rotationZ) {

        // As with the other geometric setters, an equal value returns early, so no bounds are
        // computed and nothing is invalidated.
        if (this.rotationZ != rotationZ) {

            saveBounds();
            this.rotationZ = rotationZ;
            invalidateParent();
        }
    }

    public void setRotationX(float rotationX) {

        if (this.rotationX != rotationX) {

            saveBounds();
            this.rotationX = rotationX;
            invalidateParent();
        }
    }

    public void setScaleX(float scaleX) {

        if (this.scaleX != scaleX) {

            saveBounds();
            this.scaleX = scaleX;
            invalidateParent();
        }
    }

    public void setScaleY(float scaleY) {

        if (this.scaleY != scaleY) {

            saveBounds();
            this.scaleY = scaleY;
            invalidateParent();
        }
    }

    public void setTranslationX(float translationX) {

        if (this.translationX != translationX) {

            saveBounds();
            this.translationX = translationX;
            invalidateParent();
        }
    }

    public void setTranslationY(float translationY) {

        if (this.translationY != translationY) {

            saveBounds();
            this.translationY = translationY;
            invalidateParent();
        }
    }
}
