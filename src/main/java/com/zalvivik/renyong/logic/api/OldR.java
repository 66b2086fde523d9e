/*
 * Remaps resource ids listed in the public.xml asset to the ids that the running app's resources
 * give the same names. init reads the asset once into old_res, which is keyed by hex id and holds
 * each id's type and name. get looks an id up there and asks Resources.getIdentifier for the
 * current id of that name and type in the app package. Any id that cannot be resolved comes back
 * unchanged.
 */
package com.zalvivik.renyong.logic.api;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.kwad.sdk.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OldR {

    static boolean init_once;
    static Map<Integer, Pair<String, String>> old_res;
    public static Context mContext;
    /**
     * The attributes must come in the order type, name, id, with a space before the closing tag;
     * lines written any other way are skipped.
     */
    static Pattern resourceLinePattern = Pattern.compile("<public type=\"(.*?)\" name=\"(.*?)\" id=\"0x(.*?)\" />");

    public static void init(Context cxt) {
        if (init_once) return;

        mContext = cxt.getApplicationContext();
        if (mContext == null) {
            mContext = cxt;
        }

        old_res = new HashMap<>();

        load_old_res();

        // This is set even when the asset failed to open, so later init calls never retry and get
        // then returns every id unchanged.
        init_once = true;
    }

    static void print_res() {
        for (Integer k : old_res.keySet()) {
            Pair<String, String> tp = old_res.get(k);
            Log.e("OLD_RES", "id = 0x" + Integer.toHexString(k) + " type = " + tp.first + " name = " + tp.second);
        }
        Log.e("OLD_RES", "id = 0x" + Integer.toHexString(get(R.style.Animation_AppCompat_Tooltip)));
    }

    static void load_old_res() {
        InputStream inputStream = null;
        try {
            inputStream = mContext.getAssets().open("public.xml");
            BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream));
            String readline;
            while ((readline = bf.readLine()) != null) {
                Matcher matcher = resourceLinePattern.matcher(readline);
                if (matcher.find()) {
                    Pair<String, String> tp = new Pair<>(matcher.group(1), matcher.group(2));
                    // The hex digits after 0x become the key; for example id="0x7f010000" maps to
                    // 2130771968.
                    Integer id = Integer.parseInt(matcher.group(3), 16);
                    old_res.put(id, tp);
                }
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static int get(int i) {
        if (mContext == null) return i;
        Pair<String, String> tp = old_res.get(i);
        // ids not listed in public.xml keep their original value
        if (tp == null) return i;
        int tr = mContext.getResources().getIdentifier(tp.second, tp.first, mContext.getPackageName());
        return tr != 0 ? tr : i;
    }
}
