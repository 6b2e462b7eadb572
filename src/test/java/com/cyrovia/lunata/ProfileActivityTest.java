/*
 * Checks that the profile screen shows AGUS's name, NIP, email and phone as stored by signIn, and
 * that the photo view later gets a drawable.
 */
package com.cyrovia.lunata;

import static org.junit.Assert.assertEquals;

import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovia.contohnavigationdrawer.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProfileActivityTest extends AppTest {

    @Test
    public void showsStoredUserAndPhoto() {
        signIn(AGUS);
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("Agus Salim", ((TextView) a.findViewById(R.id.nama)).getText().toString());
        assertEquals("1002", ((TextView) a.findViewById(R.id.nip)).getText().toString());
        assertEquals("agus@simpro.example", ((TextView) a.findViewById(R.id.email)).getText().toString());
        assertEquals("081200000002", ((TextView) a.findViewById(R.id.no_telp)).getText().toString());
        ImageView photo = a.findViewById(R.id.photo);
        // The photo loads asynchronously, while the text fields are read straight away, so only
        // the photo needs a wait.
        waitFor(() -> photo.getDrawable() != null);
    }
}
