package com.cyrorel.os;

import android.content.Context;

/**
 * The billing SDK's one engine, holding the context that its services build on.
 */
public class MyEngine {

	private static final MyEngine engine = new MyEngine();
	private Context context;

	public static MyEngine getEngine() {
		return engine;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
