/*
 * Creates a note for the signed-in user in Firebase Realtime Database under Notes/<uid>/<random
 * key>, optionally uploading a picked image to Firebase Storage first. onCreate wires the views,
 * starts loading an interstitial ad in the background and installs the save handler.
 * openFileChooser and onActivityResult fill mImageURI, which decides whether a save takes the
 * upload path or writes the note directly. After the write, a loaded ad is shown and its dismissal
 * returns to MainActivity; with no ad loaded, MainActivity opens at once and this activity
 * finishes.
 */
package com.solrero.notebookpro;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public class CreateNoteActivity extends AppCompatActivity {

    ProgressBar progressBar;
    EditText addTitle, addNote;
    LinearLayout addImage;
    ImageView viewImage;
    ImageView saveNote;
    DatabaseReference databaseReference;
    FirebaseAuth mAuth;
    String uid;
    /**
     * Root of Firebase Storage; note images are placed under note_image/<uid>/ beneath it.
     */
    private StorageReference storageReference;
    /**
     * Set only by onActivityResult after the user picks an image. While it is null, saving skips
     * the upload and writes a note without an img field.
     */
    Uri mImageURI = null;
    //interstitial ad

    InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_note);

        storageReference = FirebaseStorage.getInstance().getReference();
        mAuth = FirebaseAuth.getInstance();
        // requireNonNull throws at once if nobody is signed in, so this activity must only be
        // started after authentication. The uid then keys both the storage folder and the database
        // node.
        uid = Objects.requireNonNull(mAuth.getCurrentUser()).getUid();

        addImage = findViewById(R.id.addImage);
        viewImage = findViewById(R.id.addImageView);
        progressBar = findViewById(R.id.addNoteProgressBar);
        saveNote = findViewById(R.id.saveNoteIcon);


        addImage.setOnClickListener(view -> {
            openFileChooser();
        });


        addTitle = findViewById(R.id.addTitle);
        addNote = findViewById(R.id.addNote);


        //interstitial Ad here

        AdRequest adRequest = new AdRequest.Builder().build();

        // The load runs asynchronously and assigns mInterstitialAd only from its callback. A save
        // made before it finishes finds the field null and goes straight to MainActivity.
        InterstitialAd.load(this, getResources().getString(R.string.admob_interAd_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("TAG", loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });


        saveNote.setOnClickListener(view -> {
            String title = addTitle.getText().toString();
            String note = addNote.getText().toString();

            // The title is checked before the note text, so with both empty only the title dialog
            // appears. TextUtils.isEmpty treats only zero length as empty, so text made of spaces
            // passes both checks.
            if (TextUtils.isEmpty(title)) {
                AlertDialog.Builder noTitle = new AlertDialog.Builder(this);
                noTitle.setTitle("Maybe you forgot to enter title?").setMessage("Enter title")
                        .setPositiveButton("ok", (dialog, which) -> {

                        });
                noTitle.create().show();
            } else if (TextUtils.isEmpty(note)) {
                AlertDialog.Builder noNote = new AlertDialog.Builder(this);
                noNote.setTitle("Maybe you forgot to create note text?").setMessage("Create note text")
                        .setPositiveButton("ok", (dialog, which) -> {
                        });
                noNote.create().show();

            } else {

                // One random int names both the image file and the note key. For example, rdm 42
                // gives note_image/<uid>/42.jpg and Notes/<uid>/42. nextInt can also return
                // negatives, so a key may look like -42.
                Random random = new Random();

                //save post image to firebase and store url in real
                int rdm = random.nextInt();

                if (mImageURI != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    // The file name is the random number plus .jpg, whatever format the picked
                    // content actually has.
                    StorageReference imagePath = storageReference.
                            child("note_image").child(uid).child(rdm + ".jpg");

                    // The image branch runs upload, then download URL, then database write. The
                    // note is written only after both earlier steps succeed, and it always carries
                    // the img field. A failure of either step hides the progress bar and shows the
                    // error.
                    OnFailureListener uploadFailed = e -> {
                        progressBar.setVisibility(View.GONE);
                        new AlertDialog.Builder(this).setTitle("Error message : ").setMessage(e.getMessage())
                                .setPositiveButton("ok", (dialog, which) -> {
                                }).create().show();
                    };
                    // putFile uploads from the content URI chosen in the picker. The completion
                    // listener below receives both outcomes and separates them with isSuccessful.
                    UploadTask uploadTask = imagePath.putFile(mImageURI);
                    uploadTask.addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            // The download URL is requested only after the upload has succeeded.
                            // Its string is stored in the note, so the image can later be loaded
                            // by address rather than by storage path.
                            imagePath.getDownloadUrl().addOnSuccessListener(uri -> {
                                String imgUrl = uri.toString();
                                Map<String, String> newNoteMap = new HashMap<>();
                                newNoteMap.put("title", title);
                                newNoteMap.put("note", note);
                                newNoteMap.put("date", getDateTime());
                                newNoteMap.put("img", imgUrl);

                                // Uses the same rdm as the image file name, so a note and its
                                // image share one number.
                                databaseReference = FirebaseDatabase.getInstance().getReference()
                                        .child("Notes").child(uid).child(String.valueOf(rdm));
                                // The single-value listener calls onDataChange once with the
                                // current contents at the key. The snapshot is not read; setValue
                                // then writes the whole map, replacing anything stored at that
                                // key.
                                databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        databaseReference.setValue(newNoteMap);
                                        progressBar.setVisibility(View.GONE);
                                        // A loaded ad is shown, and navigation waits for its
                                        // dismissal callback. Without an ad, MainActivity starts
                                        // and this activity finishes right away.
                                        if (mInterstitialAd != null) {
                                            mInterstitialAd.show(CreateNoteActivity.this);
                                        } else {
                                            Intent goToMainActivity = new Intent(CreateNoteActivity.this, MainActivity.class);
                                            startActivity(goToMainActivity);
                                            finish();
                                        }

                                        if (mInterstitialAd != null) {
                                            // In the ad path, it is the dismissal callback that
                                            // starts MainActivity and finishes this screen.
                                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                @Override
                                                public void onAdDismissedFullScreenContent() {
                                                    Log.d("TAG", "The ad was dismissed.");
                                                    Intent goToMainActivity = new Intent(CreateNoteActivity.this, MainActivity.class);
                                                    startActivity(goToMainActivity);
                                                    finish();
                                                }

                                                @Override
                                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                                    Log.d("TAG", "The ad failed to show.");
                                                }

                                                @Override
                                                public void onAdShowedFullScreenContent() {
                                                    // Clearing the field once the ad is on screen keeps
                                                    // the same ad object from being shown by a later
                                                    // check.
                                                    mInterstitialAd = null;
                                                    Log.d("TAG", "The ad was shown.");
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {

                                    }
                                });
                            }).addOnFailureListener(uploadFailed);
                        } else {
                            // An unsuccessful upload reuses the failure handler of the download
                            // URL step and passes it the task's exception.
                            uploadFailed.onFailure(task.getException());
                        }
                    });
                } else {
                    // With no image picked, the note is written immediately and carries only
                    // title, note and date.
                    progressBar.setVisibility(View.VISIBLE);
                    Map<String, String> newNoteMap = new HashMap<>();
                    newNoteMap.put("title", title);
                    newNoteMap.put("note", note);
                    newNoteMap.put("date", getDateTime());

                    // Keyed by rdm like the image branch, under the same Notes/<uid> node.
                    databaseReference = FirebaseDatabase.getInstance().getReference()
                            .child("Notes").child(uid).child(String.valueOf(rdm));
                    databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            databaseReference.setValue(newNoteMap);
                            progressBar.setVisibility(View.GONE);
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(CreateNoteActivity.this);
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                                Intent goToMainActivity = new Intent(CreateNoteActivity.this, MainActivity.class);
                                startActivity(goToMainActivity);
                                finish();
                            }

                            if (mInterstitialAd != null) {
                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        Log.d("TAG", "The ad was dismissed.");
                                        Intent goToMainActivity = new Intent(CreateNoteActivity.this, MainActivity.class);
                                        startActivity(goToMainActivity);
                                        finish();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                        Log.d("TAG", "The ad failed to show.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        mInterstitialAd = null;
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });

                }
            }
        });

    }

    private void openFileChooser() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four conditions must hold, so a cancelled pick or an empty result keeps any earlier
        // choice and leaves the preview unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            mImageURI = data.getData();
            // The preview is revealed only once an image exists, then shows the picked URI
            // directly.
            viewImage.setVisibility(View.VISIBLE);
            viewImage.setImageURI(mImageURI);
        }
    }

    /**
     * Formats the current moment in the device's default time zone as year/month/day
     * hour:minute:second on a 24-hour clock. Both save paths store the result as the note's date
     * field.
     */
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        return dateFormat.format(date);
    }

}
