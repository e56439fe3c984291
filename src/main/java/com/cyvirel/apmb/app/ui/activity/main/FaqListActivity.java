/*
 * Shows frequently asked questions in a RecyclerView, with a filter box that passes typed text to
 * the adapter's filter. loadFaqs opens the Couchbase database through NewCouchBaseManager, reads
 * documents of type faq, and builds the question and answer list it shows from
 * FrequentlyUsedManager. The adapter and recycler are set up only when the database opens, so
 * before that, or if it fails to open, filterFaqs has nothing to filter.
 */
package com.cyvirel.apmb.app.ui.activity.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bki.mobilebanking.android.R;
import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Database;
import com.couchbase.lite.QueryEnumerator;
import com.couchbase.lite.QueryRow;
import com.google.gson.Gson;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.syncdb.manager.FrequentlyUsedManager;
import com.cyvirel.apmb.app.syncdb.manager.NewCouchBaseManager;
import com.cyvirel.apmb.app.syncdb.model.Faq;
import com.cyvirel.apmb.app.syncdb.model.FaqAnswer;
import com.cyvirel.apmb.app.syncdb.model.FaqQuestion;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import quabevio.FaqAdapter;

import app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.input.AppUtils;
import app.input.FontManager2;

public class FaqListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public Toolbar toolbar;
    public CustomTextView loadingText;
    public CustomTextView errorText;
    public LinearLayout errorLayout;
    public RecyclerView faqRecycler;
    public FaqAdapter faqAdapter;
    public CustomEditText filterEdit;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_list);
        toolbar = setupToolbar(R.id.mh_toolbar, false, false);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        FontManager2.traverseChildren(toolbar);

        loadingText = (CustomTextView) findViewById(R.id.txt_loading);
        errorLayout = (LinearLayout) findViewById(R.id.lyt_error_branch);
        errorText = (CustomTextView) findViewById(R.id.txt_error);
        // Tapping the error area opens network settings only while networking is off; otherwise
        // the tap does nothing.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Global.isEnabled()) {
                    AppUtils.openNetworkSettings(FaqListActivity.this);
                }
            }
        });
        
        filterEdit = (CustomEditText) findViewById(R.id.edt_filter);
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                    // Every edit, including clearing the box, refilters; empty text goes to the
                    // filter unchanged.
                    filterFaqs(s.toString());
            }
        });
        loadFaqs();

        setTitleText(getString(R.string.title_activity_faq_list));
    }

    @Override
    public void initContent() {

    }

    public void loadFaqs() {
        NewCouchBaseManager manager = NewCouchBaseManager.getInstance();

        // A null database skips everything below, leaving the recycler without an adapter and the
        // screen empty.
        Database database = manager.openDatabase(this);
        if (database != null) {
            QueryEnumerator result = null;
            try {
                // A query failure is swallowed and leaves result null, so the loop below is
                // skipped.
                result = manager.getDocTypeQuery(database, "faq").run();
            } catch (CouchbaseLiteException e) {
            }

            List<Faq> listFaqs = new ArrayList<>();
            if (result != null) for (QueryRow row : result) {
                Map<String, Object> dataMap = row.getDocument().getProperties();
                // Each document keeps its Faq fields under the payload key.
                Object value = dataMap.get("payload");
                Gson gson = new Gson();
                // Serializing the payload map to JSON and parsing it back with Gson turns the
                // loose map into a typed Faq.
                listFaqs.add( gson.fromJson(gson.toJson(value,Map.class), Faq.class));
            }

            // The list shown comes from FrequentlyUsedManager, and any null entries in it are
            // skipped.
            List<Faq> faqs = FrequentlyUsedManager.getInstance().findAll();
            List<FaqQuestion> faqQuestions = new ArrayList<>();
            for (Faq faq : faqs) {
                if (faq != null) {
                    // Each question carries the Fa and En question texts and an answer built from
                    // the Fa and En answers.
                    FaqAnswer faqAnswer = new FaqAnswer(faq.getAnswerFa(), faq.getAnswerEn());
                    faqQuestions.add(new FaqQuestion(faq.getId(), faq.getQuestionFa(), faq.getQuestionEn(), faqAnswer));
                }
            }
            faqRecycler = findViewById(R.id.recyclerview);
            faqAdapter = new FaqAdapter(this, faqQuestions);
            faqRecycler.setAdapter(faqAdapter);
            // The layout manager is attached after the adapter, and a RecyclerView lays out
            // nothing until it has one.
            faqRecycler.setLayoutManager(new LinearLayoutManager(this));
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    public final void filterFaqs(String text) {
        // Null until loadFaqs has built the adapter, so edits made before that are ignored.
        if (faqAdapter != null) {
            faqAdapter.getFilter().filter(text);
            faqAdapter.notifyDataSetChanged();
        }
    }
}
