/*
 * Sections screen that registers itself as the click listener of four buttons. In onClick each
 * button's id picks the reader it starts: M2p1, M2p5, M2p6 or M2p7.
 */
package com.LansaZa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * The sections screen: one button for each section reader.
 */
public class Main2 extends Activity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main2);
		findViewById(R.id.buttonM2p1).setOnClickListener(this);
		findViewById(R.id.buttonM2p5).setOnClickListener(this);
		findViewById(R.id.buttonM2p6).setOnClickListener(this);
		findViewById(R.id.buttonM2p7).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each id starts a new reader without finishing this screen; ids not listed fall through
		// and do nothing.
		switch (v.getId()) {
		case R.id.buttonM2p1:
			startActivity(new Intent(this, M2p1.class));
			break;
		case R.id.buttonM2p5:
			startActivity(new Intent(this, M2p5.class));
			break;
		case R.id.buttonM2p6:
			startActivity(new Intent(this, M2p6.class));
			break;
		case R.id.buttonM2p7:
			startActivity(new Intent(this, M2p7.class));
			break;
		}
	}
}
