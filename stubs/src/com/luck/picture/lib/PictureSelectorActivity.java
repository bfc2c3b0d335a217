// Replacement for the picture picker's screen: lists the pictures of the shared Pictures folder and returns the chosen ones; also shows one picture full screen.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PictureSelectorActivity extends Activity {
    private final List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String preview = in.getStringExtra("preview");
        // Shows just this one picture, closed by a tap, where the library's preview pages through
        // the whole list.
        if (preview != null) {
            ImageView image = new ImageView(this);
            image.setImageBitmap(BitmapFactory.decodeFile(preview));
            image.setOnClickListener(v -> finish());
            setContentView(image);
            return;
        }
        // Only files under the shared Pictures folder with these suffixes are listed, while the
        // library reads every picture on the device through MediaStore.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<String> before = in.getStringArrayListExtra("selected");
        List<String> names = new ArrayList<>();
        for (File f : files) names.add(f.getName());
        boolean single = in.getIntExtra("mode", PictureConfig.MULTIPLE) == PictureConfig.SINGLE;
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, single ? android.R.layout.simple_list_item_1
                : android.R.layout.simple_list_item_multiple_choice, names));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        root.addView(empty);
        list.setEmptyView(empty);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (single) {
            list.setOnItemClickListener((p, v, pos, id) -> finishWith(Collections.singletonList(files.get(pos))));
        } else {
            final List<String> chosenBefore = before == null ? new ArrayList<String>() : before;
            int max = in.getIntExtra("max", 9), min = in.getIntExtra("min", 0);
            list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            for (int i = 0; i < files.size(); i++) {
                if (chosenBefore.contains(files.get(i).getPath())) list.setItemChecked(i, true);
            }
            list.setOnItemClickListener((p, v, pos, id) -> {
                // A picture chosen before cannot be unticked in this stub; the library's picker
                // lets it be removed.
                if (chosenBefore.contains(files.get(pos).getPath())) {
                    list.setItemChecked(pos, true);
                } else if (list.getCheckedItemCount() > max) {
                    list.setItemChecked(pos, false);
                    Toast.makeText(this, "最多选择" + max + "张图片", Toast.LENGTH_SHORT).show();
                }
            });
            Button done = new Button(this);
            done.setText("完成");
            done.setOnClickListener(v -> {
                List<File> chosen = new ArrayList<>();
                for (int i = 0; i < files.size(); i++) {
                    if (list.isItemChecked(i)) chosen.add(files.get(i));
                }
                if (list.getCheckedItemCount() < min) {
                    Toast.makeText(this, "至少选择" + min + "张图片", Toast.LENGTH_SHORT).show();
                } else {
                    finishWith(chosen);
                }
            });
            root.addView(done);
        }
        setContentView(root);
    }

    private void collect(File dir) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            String name = f.getName().toLowerCase(Locale.ROOT);
            if (f.isDirectory()) {
                collect(f);
            } else if (name.matches(".*\\.(jpe?g|png|webp|bmp)")) {
                files.add(f);
            }
        }
    }

    private void finishWith(List<File> chosen) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (File f : chosen) {
            String name = f.getName().toLowerCase(Locale.ROOT);
            String ext = name.substring(name.lastIndexOf('.') + 1);
            LocalMedia media = new LocalMedia(f.getPath(), "image/" + (ext.equals("jpg") ? "jpeg" : ext));
            if (getIntent().getBooleanExtra("compress", false)) media.setCompressPath(compress(f));
            result.add(media);
        }
        setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT, result));
        finish();
    }

    /** A JPEG copy in the cache folder; files of at most minimumCompressSize KB are kept as they are. */
    private String compress(File f) {
        // Larger files become a full-size JPEG at quality 80; the library compresses with Luban,
        // which also scales pictures down.
        Bitmap bitmap = f.length() > getIntent().getIntExtra("minKb", 100) * 1024L ? BitmapFactory.decodeFile(f.getPath()) : null;
        if (bitmap == null) return f.getPath();
        File out = new File(getCacheDir(), "compressed_" + Integer.toHexString(f.getPath().hashCode()) + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            return out.getPath();
        } catch (IOException e) {
            return f.getPath();
        }
    }
}
