/*
 * Butter Knife binding for ExchangeActivity. The constructor finds four edit fields and three
 * clear icons in the source view and stores them on the activity. Clicks on the clear icons and on
 * the next-step button all go to target.onClick. The button gets no field on the activity and is
 * kept only in this class, so its listener can be removed later. unbind clears every field and
 * listener and is valid once per binding.
 */
package com.lorridor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorridor.R;

public class ExchangeActivity_ViewBinding<T extends ExchangeActivity> implements Unbinder {
    /**
     * Set to null once unbound; unbind checks this to refuse a second call.
     */
    protected T target;

    /**
     * Each of these four holds a view whose listener was set in the constructor, so that unbind
     * can remove it.
     */
    private View clearScoreView;
    private View clearAliNameView;
    private View clearNameView;
    private View nextStepView;

    @UiThread
    public ExchangeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if R.id.clear_score is absent; castView then throws if that view is not an
        // ImageView.
        view = Utils.findRequiredView(source, R.id.clear_score, "field 'clearScore' and method 'onClick'");
        target.clearScore = Utils.castView(view, R.id.clear_score, "field 'clearScore'", ImageView.class);
        clearScoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remark field is looked up by R.id.et_content, not by an id named after it.
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etRemark'", EditText.class);
        target.etScore = Utils.findRequiredViewAsType(source, R.id.et_score, "field 'etScore'", EditText.class);
        target.etAliName = Utils.findRequiredViewAsType(source, R.id.et_aliname, "field 'etAliName'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.clear_aliname, "field 'clearAliName' and method 'onClick'");
        target.clearAliName = Utils.castView(view, R.id.clear_aliname, "field 'clearAliName'", ImageView.class);
        clearAliNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_name, "field 'clearName' and method 'onClick'");
        target.clearName = Utils.castView(view, R.id.clear_name, "field 'clearName'", ImageView.class);
        clearNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The description lists only the method because the button has no field on the activity,
        // so a missing id reports just onClick.
        view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onClick'");
        nextStepView = view;
        // All four click views share target.onClick, which gets the clicked view as its argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.clearScore = null;
        target.etRemark = null;
        target.etScore = null;
        target.etAliName = null;
        target.etName = null;
        target.clearAliName = null;
        target.clearName = null;

        // Each listener holds target, so it is cleared here; otherwise the activity would stay
        // reachable from its views.
        clearScoreView.setOnClickListener(null);
        clearScoreView = null;
        clearAliNameView.setOnClickListener(null);
        clearAliNameView = null;
        clearNameView.setOnClickListener(null);
        clearNameView = null;
        nextStepView.setOnClickListener(null);
        nextStepView = null;

        this.target = null;
    }
}
