// Stand-in for the obfuscated name of androidx.appcompat.app.AppCompatActivity.
package f.b.c;

import androidx.appcompat.app.AppCompatActivity;

public class h_2 extends AppCompatActivity {
}
