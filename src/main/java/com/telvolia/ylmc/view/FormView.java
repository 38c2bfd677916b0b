package com.telvolia.ylmc.view;

/**
 * The presenter reads the title, content and remark back from this form.
 */
public interface FormView extends BaseView {
    void clearForm();

    void onFormEvent(int eventType, Object data);

    String getTitleText();

    String getContent();

    String getRemark();
}
