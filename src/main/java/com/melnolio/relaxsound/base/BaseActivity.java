/*
 * Base activity that runs ActivityConfigurator.configure on the new activity right after the
 * framework's onCreate. Subclasses handle clicks as a View.OnClickListener.
 */
package com.melnolio.relaxsound.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.melnolio.relaxsound.util.ActivityConfigurator;

public abstract  class BaseActivity extends AppCompatActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		ActivityConfigurator.configure(this);
	}
}
