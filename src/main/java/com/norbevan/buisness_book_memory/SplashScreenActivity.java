/*
 * Opens CategoryActivity at once and finishes itself, with no layout of its own, so pressing back
 * from the category screen does not return here.
 */
package com.norbevan.buisness_book_memory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SplashScreenActivity extends AppCompatActivity {

    @Override
     protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startMainActivity();

    }
    private void startMainActivity() {
        Intent intent = new Intent(this, CategoryActivity.class);
        startActivity(intent);
        finish();
    }
}
