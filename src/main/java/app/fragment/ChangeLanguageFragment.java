/*
 * Lets the user switch the app language between English and Farsi. The current setting shows as a
 * tinted tick on one row: "en" ticks English and any other value ticks Farsi. Tapping a row stores
 * its language code and relaunches the main activity, so screens are rebuilt under the new
 * setting.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.sotp.BaseFragment;
import app.ui.base.BaseActivity;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.ui.activity.main.MainActivity;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

public class ChangeLanguageFragment extends BaseFragment implements View.OnClickListener {


    public RelativeLayout englishLayout;
    public RelativeLayout farsiLayout;
    public CustomTextView englishText;
    public CustomTextView farsiText;
    public ImageView englishImage;
    public ImageView farsiImage;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_change_language, container, false);

        englishLayout = (RelativeLayout) rootView.findViewById(R.id.lyt_english);
        englishLayout.setOnClickListener(this);

        farsiLayout = (RelativeLayout) rootView.findViewById(R.id.lyt_farsi);
        farsiLayout.setOnClickListener(this);


        farsiText = (CustomTextView) rootView.findViewById(R.id.txt_farsi);

        englishText = (CustomTextView) rootView.findViewById(R.id.txt_english);

        farsiImage = (ImageView) rootView.findViewById(R.id.img_farsi);

        englishImage = (ImageView) rootView.findViewById(R.id.img_english);


        // Only the exact code "en" selects the English tick; every other stored value, including
        // "fa", marks Farsi.
        if (AppSettings.getLanguage().equals("en")) {
            englishImage.setImageResource(R.drawable.ic_tick);
            Global.tintImageView(englishImage);
        } else {

            farsiImage.setImageResource(R.drawable.ic_tick);
            Global.tintImageView(farsiImage);
        }
        ((BaseActivity) getActivity()).setTitleText(getString(R.string.title_activity_setting));
        ((BaseActivity) getActivity()).setSubtitleText(getString(R.string.change_language));


        return rootView;
    }

    /**
     * Only the two language rows use this listener; each stores "en" or "fa" before restarting.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.lyt_english) {
            AppSettings.setLg("en");
            restartApp();

        } else if (id == R.id.lyt_farsi) {
            AppSettings.setLg("fa");
            restartApp();

        }
    }

    /**
     * Finishes the hosting activity and starts MainActivity with NEW_TASK and CLEAR_TOP, so
     * activities above an existing MainActivity instance are cleared, then applies the push-left
     * animation.
     */
    public void restartApp() {
        getActivity().finish();
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

    }
}
