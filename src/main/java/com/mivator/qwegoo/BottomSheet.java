/*
 * Shows a collapsed bottom sheet with a rider's name, phone and avatar, loaded once from the
 * riders table under the phone number held by the Common singleton.
 */
package com.mivator.qwegoo;

import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.mivator.qwegoo.Common.Common;
import com.mivator.qwegoo.Model.User;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class BottomSheet extends AppCompatActivity {
    private BottomSheetBehavior bottomSheetBehavior;
    private TextView txtName,txtphone;
    CircleImageView riderimage;
    String key;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_sheet_layout);
        View bottomSheet = findViewById(R.id.bottomsheet);
        // The view with id bottomsheet must carry a BottomSheetBehavior in its layout params, or
        // from() throws.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        txtName = findViewById(R.id.txtname);
        txtphone=findViewById(R.id.txtphone);
        riderimage=findViewById(R.id.ivAvatar);

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        FirebaseDatabase.getInstance().getReference(Common.user_rider_tbl)
                .child(Common.getInstance().getNumber()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                User u=dataSnapshot.getValue(User.class);
                // No record under that number leaves the views as the layout defines them.
                if (u == null)
                    return;
                txtName.setText(u.getFirst_Name());
                txtphone.setText(u.getPhone());
                // Picasso loads the image asynchronously and binds it to riderimage when it
                // arrives.
                Picasso.with(BottomSheet.this).load(u.getImage_url()).into(riderimage);

            }



            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }
}
