package app.valrelin.model.javabean.store;

import java.io.Serializable;

public class MyStoreProTypeSecondBean implements Serializable {
}
