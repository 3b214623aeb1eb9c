/*
 * The entry screen. onClick trims and checks the user name and password, then login calls
 * getLoginInfo with them and the device's ANDROID_ID. On Success it saves username, userid,
 * usertype and password to preferences; these are the keys the other screens read for every
 * request, and usertype also chooses MainActivity's downline array. It then opens Dashboard and
 * finishes, so Back does not return to this screen.
 */
package com.business.b2b.guliaenterprises.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.ApiServiceGenerator;
import com.business.b2b.guliaenterprises.helper.CustomProgressDialog;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.helper.ServiceCallApi;
import com.business.b2b.guliaenterprises.pojo.login.LoginCheck;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The start of the app: signs the user in and keeps the credentials every screen sends.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText mEditUserName, mEditPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mEditUserName = (EditText) findViewById(R.id.editUserName);
        mEditPassword = (EditText) findViewById(R.id.editPassword);
        Button btnLogin = (Button) findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        final String userName = mEditUserName.getText().toString().trim();
        // The password is trimmed too, so leading and trailing spaces are dropped both when
        // sending it and when storing it.
        final String password = mEditPassword.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            mEditUserName.setError("Enter User Name");
        } else if (TextUtils.isEmpty(password)) {
            mEditPassword.setError("Enter Password");
        } else {
            ApplicationConstant.hideKeypad(this);
            login(userName, password);
        }
    }

    private void login(String userName, final String password) {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.show();
        // The variable imei holds Settings.Secure.ANDROID_ID, which is sent as the third argument
        // of getLoginInfo.
        String imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        ServiceCallApi api = ApiServiceGenerator.createService(ServiceCallApi.class);
        api.getLoginInfo(userName, password, imei).enqueue(new Callback<LoginCheck>() {
            @Override
            public void onResponse(Call<LoginCheck> call, Response<LoginCheck> response) {
                progressDialog.dismiss();
                LoginCheck loginCheck = response.body();
                // A null body (for example a non-2xx answer) gets a fixed message, so the user is
                // never left without feedback.
                if (loginCheck == null) {
                    ApplicationConstant.DisplayMessageDialog(LoginActivity.this, "Failure", "No answer from the server");
                } else if ("Success".equalsIgnoreCase(loginCheck.getStatus())) {
                    // The username is stored as the server returns it, not as typed; the password
                    // is stored as typed.
                    PrefUtils.saveToPrefs(LoginActivity.this, "username", loginCheck.getData().getUserName());
                    PrefUtils.saveToPrefs(LoginActivity.this, "userid", loginCheck.getData().getUserId());
                    // MainActivity.downlineUserTypes later looks up an array resource named after
                    // this value.
                    PrefUtils.saveToPrefs(LoginActivity.this, "usertype", loginCheck.getData().getUserType());
                    PrefUtils.saveToPrefs(LoginActivity.this, "password", password);
                    startActivity(new Intent(LoginActivity.this, Dashboard.class));
                    // Removes the login screen from the back stack once the dashboard is open.
                    finish();
                } else {
                    ApplicationConstant.DisplayMessageDialog(LoginActivity.this, loginCheck.getStatus(), loginCheck.getRemarks());
                }
            }

            @Override
            public void onFailure(Call<LoginCheck> call, Throwable t) {
                progressDialog.dismiss();
                // Transport failures show the throwable's message.
                ApplicationConstant.DisplayMessageDialog(LoginActivity.this, "Failure", t.getMessage());
            }
        });
    }
}
