/*
 * Signs a driver in by phone and password: on button tap it reads the driver record keyed by the
 * typed phone once from the drivers table, compares the stored password, and on a match saves the
 * phone and a SHA-256 hex of the password to Paper, caches the user in Common without its password
 * and opens DriverHome.
 */
package com.mivator.qwegoo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mivator.qwegoo.Common.Common;
import com.mivator.qwegoo.Model.User;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import io.paperdb.Paper;
import okio.ByteString;

public class Driver_Login extends AppCompatActivity {
    EditText edtPhone,edtPassword;
    Button btnSignIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver__login);

        // Paper needs init before Paper.book() below and before Common's first use; the
        // application class also does it.
        Paper.init(this);

        edtPassword = findViewById(R.id.driver_pass);
        edtPhone = findViewById(R.id.driver_phone);
        btnSignIn = findViewById(R.id.login);

        final DatabaseReference table_user = FirebaseDatabase.getInstance().getReference(Common.usr_driver_tbl);

        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                final ProgressDialog mDialog = new ProgressDialog(Driver_Login.this);
                mDialog.setMessage("Please Wait...");
                mDialog.show();

                // The typed phone is the record key, so it must not contain characters Firebase
                // forbids in paths, such as '.', '#', '$', '[' or ']'.
                table_user.child(edtPhone.getText().toString()).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        if(dataSnapshot.exists())

                        {
                            mDialog.dismiss();
                            User user = dataSnapshot.getValue(User.class);
                            // The phone is taken from the input because it is the record key, and
                            // it is set on the cached user.
                            user.setPhone(edtPhone.getText().toString());


                            if (user.getPassword()!=null && user.getPassword().equals(edtPassword.getText().toString())) {
                                Paper.book().write(Common.USER_KEY, edtPhone.getText().toString());
                                // Stores a hex SHA-256 of the UTF-8 password, not the text itself.
                                Paper.book().write(Common.PWD_KEY, ByteString.encodeUtf8(edtPassword.getText().toString()).sha256().hex());
                                // Cleared before setCurrentUser so the user object cached and
                                // written by Common holds no password.
                                user.setPassword(null);

                                Common.getInstance().setCurrentUser(user);

                                Intent home = new Intent(Driver_Login.this, DriverHome.class);
                                startActivity(home);
                                // finish() removes the login screen so Back from DriverHome does
                                // not return to it.
                                finish();
                            } else
                                Toast.makeText(Driver_Login.this, "wrong passs", Toast.LENGTH_SHORT).show();


                        }

                        else
                        {
                            mDialog.dismiss();
                            Toast.makeText(Driver_Login.this, "Create Account first", Toast.LENGTH_SHORT).show();
                        }
                    }



                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        mDialog.dismiss();
                        Toast.makeText(Driver_Login.this, "Sign in failed", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });

    }
}
