package com.cyrovia.lunata;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovia.contohnavigationdrawer.R;
import com.cyrovia.lunata.config.AppConfig;
import com.squareup.picasso.Picasso;

/**
 * Shows the stored user: name, NIP, e-mail, phone and, when there is one, the photo.
 */
public class ProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        InitBase();

        ((TextView) findViewById(R.id.nama)).setText(user.get("nama"));
        ((TextView) findViewById(R.id.nip)).setText(user.get("nip"));
        ((TextView) findViewById(R.id.email)).setText(user.get("email"));
        ((TextView) findViewById(R.id.no_telp)).setText(user.get("no_telp"));

        // the server sends a missing photo as JSON null, stored as the text "null"
        if (!"null".equals(user.get("photo"))) {
            Picasso.with(this).load(AppConfig.URL_IMAGES + user.get("photo")).into((ImageView) findViewById(R.id.photo));
        }
    }
}
