/*
 * Decides and stores the game language, and builds the language picker. The JSON array in the
 * "language" asset is parsed afresh into LanguageBean entries on each call that needs it.
 * getSelectedLanguage returns the saved code, or derives one from the locale and saves it.
 * setupDialog shows a full-screen grid of entries, opens a confirmation for the tapped entry, and
 * on confirm saves the code and invokes the callback. The static currentBean, filled by
 * setupDialog, supplies the localized dialog title.
 */
package com.snail.jointoperation;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.android.gl2jni.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Multilingual tool class
 * 多语言工具类
 */
public class SelectLanguageUtil {

    /**
     * Set only when an entry's code matches the current selection and never cleared, so a later
     * dialog with no match keeps the earlier title.
     */
    private static LanguageBean currentBean;

    /**
     * Judgment to choose what language is set by developers
     * 判断开发者是如何设置选择哪种语言
     */
    public static String getSelectedLanguage(Context context) {
        // A missing and an empty stored value both lead to deriving a code from the locale.
        String code = read(context, SelectLanguage.SAVE_KEY, "");
        if (TextUtils.isEmpty(code)) {
            // Without a usable asset nothing is derived or saved, and the result stays "".
            List<LanguageBean> languageBeanList = getLanguageBeanList(context);
            if (languageBeanList != null && !languageBeanList.isEmpty()) {
                Locale locale = context.getResources().getConfiguration().locale;
                String localeLanguage = locale.getLanguage();
                // Chinese is settled by country rather than by the asset: zh with country CN gives
                // "chineses", and zh with any other country gives "chineset". Either is saved even
                // if no asset entry carries that code.
                if (localeLanguage.equals("zh")) {
                    // 处理中文的情况
                    String country = locale.getCountry();
                    if (country.equals("CN")) {
                        code = SelectLanguage.CHINESES;
                    } else {
                        code = SelectLanguage.CHINESET;
                    }
                    save(context, SelectLanguage.SAVE_KEY, code);
                } else {
                    // The loop does not stop at the first match, so the last entry with the
                    // locale's language wins. For locale "fr" and an entry with language "fr" and
                    // code "french", "french" is returned. With no match nothing is saved, and the
                    // next call tries again.
                    for (LanguageBean temp : languageBeanList) {
                        String systemLanguage = temp.getSystemLanguage();
                        if (systemLanguage.equals(locale.getLanguage())) {
                            code = temp.getGameValue();
                            save(context, SelectLanguage.SAVE_KEY, code);
                        }
                    }
                }
            }
        }
        return code;
    }

    /**
     * Reads only the stored code and never derives one from the locale; def is returned when
     * nothing is stored.
     */
    public static String getSelectedLanguage(Context context, String def) {
		return read(context, SelectLanguage.SAVE_KEY, def);
	}

    private static void save(Context context, String key, String value) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, value);
        // commit writes synchronously, so the value is stored before this returns.
        edit.commit();
    }

    private static String read(Context context, String key, String defVal) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        return preferences.getString(key, defVal);
    }

    /**
     * Language selection
     * 语言选择弹窗
     */
    public static void showSelectLanguageDialog(Context context, SelectResultCallback callback) {
        // Passes false: neither the picker nor its confirmation can be dismissed with Back.
        setupDialog(context, false, callback);
    }
    
    /**
     * Language selection at Launch
     * 启动时的语言选择弹窗
     */
    public static void showSelectLanguageDialogAtLaunch(Context context, SelectResultCallback callback) {
        // Passes true: the picker and its confirmation can be dismissed with Back without choosing
        // a language.
        setupDialog(context, true, callback);
    }

    private static void setupDialog(final Context context, final boolean isCancel, final SelectResultCallback callback) {
        // Null or empty means no usable asset, so the callback gets "" at once and no dialog
        // appears.
        final List<LanguageBean> languageBeanList = getLanguageBeanList(context);
        // 解析json配置的list为空，说明未进行json配置，此时不弹窗
        if (languageBeanList == null || languageBeanList.size() == 0) {
            // 直接回调空值
            callback.dealSelectLanguage("");
            return;
        }

        // This call may itself derive and save a code from the locale before the dialog is shown.
        String selectedLanguage = getSelectedLanguage(context);
        // 取得默认语言
        if ("".equals(selectedLanguage)) {
            // Uses the default locale, e.g. "en", or for Chinese a form like "zh_CN", and matches
            // it against entry codes literally for the title lookup.
            selectedLanguage = getSystemLanguage();
            // 处理中文的情况
            if (selectedLanguage.equals("zh")) {
                selectedLanguage = Locale.getDefault().getLanguage() + "_"
                        + Locale.getDefault().getCountry();
            }
        }
        //解析数据时，先从指定的文件获取titile的信息进行显示(当已经选过语言之后才使用该属性)
        for (LanguageBean temp : languageBeanList) {
            // The lookup compares entry codes, not system languages; the last matching entry wins.
            if (temp.getGameValue().equals(selectedLanguage)) {
                currentBean = temp;
            }
        }
        
        /* 最外层的LinearLayout容器 */
        LinearLayout dialogView = new LinearLayout(context);
        LayoutParams dialogLp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        dialogView.setLayoutParams(dialogLp);
        dialogView.setOrientation(LinearLayout.VERTICAL);
        dialogView.setBackgroundResource(R.drawable.language_bg);

        /* 标题文本框 */
        TextView titleView = new TextView(context);
        LinearLayout.LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLp.gravity = Gravity.CENTER;
        titleLp.setMargins(0, 10, 0, 0);
        titleView.setLayoutParams(titleLp);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(22);
        titleView.setTextColor(Color.parseColor("#3EEDE7"));
        titleView.setBackgroundResource(R.drawable.language_title);
        if (currentBean != null) {
            titleView.setText(currentBean.getDetailBean().getDisplayTitle());
        } else {
            titleView.setText(SelectLanguage.READ_DEFAULT_TITLE);
        }
        dialogView.addView(titleView);

        final GridView contentGridView = new GridView(context);
        LayoutParams contentLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentLp.setMargins(40, 40, 40, 0);
        contentGridView.setLayoutParams(contentLp);
        // Portrait gets 2 columns; any other orientation, including an undefined one, gets 3.
        final int orientation = context.getResources().getConfiguration().orientation;
        switch (orientation) {
        case Configuration.ORIENTATION_PORTRAIT: // 当前为竖屏
            contentGridView.setNumColumns(2); // 竖屏时，GridView的展示2列
            break;
        default: // 横屏
            contentGridView.setNumColumns(3); // 横屏时，GridView的展示3列
            break;
        }
        // 关闭垂直滚动条
        contentGridView.setVerticalScrollBarEnabled(false);
        contentGridView.setFadingEdgeLength(0);
        // Grid spacing and the margins above are raw pixel values, not density-scaled.
        contentGridView.setVerticalSpacing(150);
        contentGridView.setHorizontalSpacing(100);
        contentGridView.setGravity(Gravity.CENTER);
        contentGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        // 配置适配器
        MyAdapter adapter = new MyAdapter(context, languageBeanList);
        contentGridView.setAdapter(adapter);
        dialogView.addView(contentGridView);
        // 自定义的系统对话框居中弹出
        final Dialog selectDialog = new Dialog(context, android.R.style.Theme);  
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        selectDialog.setOwnerActivity((Activity) context);
        // 设置无title
        selectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        selectDialog.setContentView(dialogView);
        selectDialog.setCancelable(isCancel);
        selectDialog.show();

        contentGridView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens a second dialog asking to confirm; the picker stays open beneath it.
                final LanguageBean chooseLanguage = languageBeanList.get(position);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCancelable(isCancel);
                builder.setMessage(chooseLanguage.getDetailBean().getDisplayContent());
                builder.setPositiveButton(chooseLanguage.getDetailBean()
                        .getDisplayConfirm(), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Both dialogs close, then the code is saved before the callback runs, so
                        // the callback can read the new choice.
                        dialog.dismiss();
                        selectDialog.dismiss();
                        save(context, SelectLanguage.SAVE_KEY, chooseLanguage.getGameValue());
                        callback.dealSelectLanguage(chooseLanguage.getGameValue());
                    }
                });
                builder.setNegativeButton(chooseLanguage.getDetailBean()
                        .getDisplayCancel(), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Declining closes only the confirmation, so the user can pick again from
                        // the grid.
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
    }

    /**
     * A missing key in any entry raises JSONException, and the whole list becomes null, which
     * callers treat like a missing asset.
     */
    private static List<LanguageBean> getLanguageBeanList(Context context) {
        String content = readFromAssets(context);
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            List<LanguageBean> languageBeanList = new ArrayList<LanguageBean>();
            // Expects an array of objects, each with code, language and a select_lang object
            // holding content, title, message, confirm and cancel.
            JSONArray result = new JSONArray(content);
            for (int i = 0; i < result.length(); i++) {
                JSONObject beanData = (JSONObject) result.get(i);
                LanguageBean bean = new LanguageBean();
                bean.setGameValue(beanData.getString(SelectLanguage.CODE));
                bean.setSystemLanguage(beanData.getString(SelectLanguage.LANGUAGE));
                LanguageDetailBean detailBean = new LanguageDetailBean();
                JSONObject detailBeanJson = beanData.getJSONObject(SelectLanguage.NODE);
                detailBean.setDisplayValue(detailBeanJson.getString(SelectLanguage.CONTENT));
                detailBean.setDisplayTitle(detailBeanJson.getString(SelectLanguage.TITLE));
                detailBean.setDisplayContent(detailBeanJson.getString(SelectLanguage.MESSAGE));
                detailBean.setDisplayConfirm(detailBeanJson.getString(SelectLanguage.CONFIRM));
                detailBean.setDisplayCancel(detailBeanJson.getString(SelectLanguage.CANCEL));
                bean.setDetailBean(detailBean);
                languageBeanList.add(bean);
            }
            return languageBeanList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Any failure, such as a missing asset, leaves the result null because str is set only after a
     * complete read.
     */
    private static String readFromAssets(Context context) {
        InputStream is  = null;
        String str = null;
        ByteArrayOutputStream bos = null;
        try {
            is = context.getAssets().open("language");
            bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            // Copies in 1 KB chunks until read returns -1 at end of stream.
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer,0,len);
            }
            // Decodes the bytes with the platform default charset.
            str = bos.toString();
        } catch (Exception e) {
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
		return str;
	}

    private static String getFileStr(String path) {
        BufferedReader reader = null;
        String content = "";
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(path)));
            String line = null;
            while ((line = reader.readLine()) != null) {
                content += line;
            }
            content = new String(content.getBytes(), "UTF-8");
        } catch (Exception e) {
            content = null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    content = null;
                }
            }
        }
        return content;
    }

    private static String getSystemLanguage() {
        // Uses the JVM default locale, whereas getSelectedLanguage reads the locale from the
        // context's configuration.
        return Locale.getDefault().getLanguage();
    }

}
