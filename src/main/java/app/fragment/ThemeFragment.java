/*
 * Lets the user pick one of four themes and one of two fonts, and stores the choice in
 * AppSettings. onCreateView finds the views and registers change listeners on both radio groups.
 * It then checks the buttons that match the stored theme and font ids, and the listeners keep
 * themeIndex and fontIndex in step with whatever is checked. Pressing save goes through onClick to
 * saveSettings, which writes both indexes, resets FontManager2 and sends the host activity to its
 * main screen.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import app.input.FontManager2;
import app.sotp.BaseFragment;
import app.ui.base.BaseActivity;

/**
 * A simple {@link BaseFragment} subclass.
 */
public class ThemeFragment extends BaseFragment implements View.OnClickListener {


    /**
     * These view references are filled in onCreateView and stay null until the layout is inflated.
     */
    public RadioGroup themeGroup;
    public RadioGroup fontGroup;
    public RadioButton defaultThemeRadio;
    public RadioButton darkThemeRadio;
    public RadioButton yellowThemeRadio;
    public RadioButton greenThemeRadio;
    public RadioButton fontARadio;
    public RadioButton fontBRadio;
    public Button saveButton;

    // Save Extra Field
    public int themeIndex = 0;
    /**
     * fontIndex is 0 for the first font button and 1 for the second. themeIndex runs 0 to 3 in the
     * order default, dark, yellow, green. Both start at 0 and are overwritten from AppSettings in
     * onCreateView.
     */
    public int fontIndex = 0;


    public ThemeFragment() {
        // Required empty public constructor
    }

    /**
     * Writes whatever indexes the radio listeners last set, even if the user changed nothing, and
     * stores the font id only under the "fa" key. Both values reach AppSettings before
     * FontManager2.reset and the navigation run. The cast requires the host activity to be a
     * BaseActivity.
     */
    public final void saveSettings() {

        AppSettings.setThemeId(themeIndex);

        AppSettings.setFontId("fa", fontIndex);

        FontManager2.reset(this.getActivity());

        ((BaseActivity) getActivity()).goToMainActivity();

    }

    @Override
    public void onClick(View v) {
        // Only the save button is handled; any other view id falls through with no effect.
        switch (v.getId()) {
            case R.id.btn_save:
                saveSettings();
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_theme, container, false);

        themeGroup = (RadioGroup) view.findViewById(R.id.group_theme);
        fontGroup = (RadioGroup) view.findViewById(R.id.group_font);

        defaultThemeRadio = (RadioButton) view.findViewById(R.id.rdi_default_theme);
        FontManager2.applyDefaultTypeface(defaultThemeRadio);
        darkThemeRadio = (RadioButton) view.findViewById(R.id.rdi_dark_theme);
        FontManager2.applyDefaultTypeface(darkThemeRadio);
        yellowThemeRadio = (RadioButton) view.findViewById(R.id.rdi_yellow_theme);
        FontManager2.applyDefaultTypeface(yellowThemeRadio);
        greenThemeRadio = (RadioButton) view.findViewById(R.id.rdi_green_theme);
        FontManager2.applyDefaultTypeface(greenThemeRadio);

        fontARadio = (RadioButton) view.findViewById(R.id.rdi_font_a);
        FontManager2.applyDefaultTypeface(fontARadio);
        fontBRadio = (RadioButton) view.findViewById(R.id.rdi_font_b);
        FontManager2.applyDefaultTypeface(fontBRadio);


        // The listeners are registered before the initial check() calls below, so those calls can
        // also pass through them.
        themeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each theme button to its stored index; an id not listed leaves themeIndex
                // unchanged.
                switch (checkedId) {
                    case R.id.rdi_default_theme:
                        themeIndex = 0;
                        break;
                    case R.id.rdi_dark_theme:
                        themeIndex = 1;
                        break;
                    case R.id.rdi_yellow_theme:
                        themeIndex = 2;
                        break;
                    case R.id.rdi_green_theme:
                        themeIndex = 3;
                        break;
                }

            }
        });

        fontGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rdi_font_a:
                        fontIndex = 0;
                        break;
                    case R.id.rdi_font_b:
                        fontIndex = 1;
                        break;
                }

            }
        });

        // This is the reverse of the listener mapping: a stored index of 0 to 3 picks the matching
        // button, and any other value leaves selectedResId on the default theme button.
        int selectedTheme = AppSettings.getThemeId();
        themeIndex = selectedTheme;
        int selectedResId = R.id.rdi_default_theme;
        switch (selectedTheme) {
            case 0:
                selectedResId = R.id.rdi_default_theme;
                break;
            case 1:
                selectedResId = R.id.rdi_dark_theme;
                break;
            case 2:
                selectedResId = R.id.rdi_yellow_theme;
                break;
            case 3:
                selectedResId = R.id.rdi_green_theme;
                break;
        }

        themeGroup.check(selectedResId);

        CustomTextView txtTheme = (CustomTextView) view.findViewById(R.id.txt_select_theme);
        CustomTextView txtFont = (CustomTextView) view.findViewById(R.id.txt_select_font);


        // With an English language setting the font choice is hidden. fontIndex is still loaded
        // below and written back unchanged by saveSettings.
        if (AppSettings.getLanguage().contains("en")) {
            fontGroup.setVisibility(View.GONE);
            txtFont.setVisibility(View.GONE);
        }

        // Only a stored font id of 1 selects font B; 0 or any other value selects font A.
        selectedResId = R.id.rdi_font_a;
        fontIndex = AppSettings.getFontId("fa");
        if (fontIndex == 1)
            selectedResId = R.id.rdi_font_b;
        fontGroup.check(selectedResId);

        saveButton = (Button) view.findViewById(R.id.btn_save);
        FontManager2.applyDefaultTypeface(saveButton);
        saveButton.setOnClickListener(this);

        ((BaseActivity) getActivity()).setTitleText(getString(R.string.setting));
        ((BaseActivity) getActivity()).setSubtitleText(getString(R.string.theme));
        return view;
    }

}
