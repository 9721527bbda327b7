/*
 * Looks up six views of a PollQuestions screen inside a given root view, stores them into that
 * activity's fields, and clears those fields again on unbind. Each lookup is required, so the
 * constructor fails when the layout in source lacks one of the ids. Unbind is the only way to
 * release the views, and it does nothing once target has been cleared.
 */
package com.valvotro.entertainment.mobile.activities;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotro.entertainment.mobile.R;

public class PollQuestions_ViewBinding implements Unbinder {

    /**
     * Held only so unbind can reach the activity's fields; unbind sets it to null the first time
     * it runs.
     */
    private PollQuestions target;

    public PollQuestions_ViewBinding(PollQuestions target, View source) {
        this.target = target;
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title,
                "field 'txt_title'", TextView.class);
        target.txt_question = Utils.findRequiredViewAsType(source, R.id.txt_question,
                "field 'txt_question'", TextView.class);
        target.rdg_answers = Utils.findRequiredViewAsType(source, R.id.rdg_answers,
                "field 'rdg_answers'", RadioGroup.class);
        target.btn_prev = Utils.findRequiredViewAsType(source, R.id.btn_prev,
                "field 'btn_prev'", Button.class);
        target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next,
                "field 'btn_next'", Button.class);
        // Bound as a plain View, so no type cast is checked for this field.
        target.layout_loading = Utils.findRequiredView(source, R.id.layout_loading, "field 'layout_loading'");
    }

    @Override
    public void unbind() {
        PollQuestions target = this.target;
        // A repeated unbind returns here, so releasing the views a second time does nothing.
        if (target == null) return;
        this.target = null;

        target.txt_title = null;
        target.txt_question = null;
        target.rdg_answers = null;
        target.btn_prev = null;
        target.btn_next = null;
        target.layout_loading = null;
    }

}
