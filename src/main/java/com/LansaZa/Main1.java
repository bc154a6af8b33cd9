/*
 * Home screen that is itself the click listener for its two buttons and starts M1p1 or Main2 in
 * answer. It never finishes itself, so it stays under whatever it starts.
 */
package com.LansaZa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * The home screen: one button opens the novel reader M1p1, the other the sections screen Main2.
 */
public class Main1 extends Activity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main1);
		findViewById(R.id.buttonM1p1).setOnClickListener(this);
		findViewById(R.id.buttonMain2).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A click from any other view matches no case and does nothing.
		switch (v.getId()) {
		case R.id.buttonM1p1:
			startActivity(new Intent(this, M1p1.class));
			break;
		case R.id.buttonMain2:
			startActivity(new Intent(this, Main2.class));
			break;
		}
	}
}
