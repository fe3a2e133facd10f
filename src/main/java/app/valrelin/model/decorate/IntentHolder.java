/*
 * Pairs an Intent with an int request code so both travel as one object. The no-argument
 * constructor leaves the intent null and the code 0.
 */
package app.valrelin.model.decorate;

import android.content.Intent;

/**
 * 用来传递Intent对象
 */
public class IntentHolder {
    private Intent intent;
    private int requestCode;

    public  IntentHolder(){

    }
    public IntentHolder(Intent intent, int requestCode) {
        this.intent = intent;
        this.requestCode = requestCode;
    }
    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
