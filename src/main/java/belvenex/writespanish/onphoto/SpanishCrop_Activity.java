package belvenex.writespanish.onphoto;

import android.support.v7.app.AppCompatActivity;

// TODO: its issue fills it.
public class SpanishCrop_Activity extends AppCompatActivity {
}
