package com.sylarix.androidframe.dialog;

/**
 * 对话框构建，同 {@link DialogHelper}。
 */
public class CardStyleContract extends DialogHelper {

    private static final CardStyleContract INSTANCE = new CardStyleContract();

    public static CardStyleContract getInstance() {
        return INSTANCE;
    }

    public static CardStyleContract instance() {
        return INSTANCE;
    }
}
