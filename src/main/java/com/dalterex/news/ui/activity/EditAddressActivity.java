package com.dalterex.news.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.Address;

import app.presenter.AddressPresenter;
import bus.RxBus;
import toast.ToastUtil;
import view.AddressView;

/**
 * Adds a delivery address, or edits the one passed as "data". A saved address makes the address
 * list reload through "refresh_address".
 */
public class EditAddressActivity extends NBaseActivity implements AddressView {

    private AddressPresenter presenter;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText addressEdit;
    private CheckBox defaultBox;
    private int receiveId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initViews() {
        super.initViews();
        nameEdit = getView(R.id.et_receive_name);
        phoneEdit = getView(R.id.et_receive_phone);
        addressEdit = getView(R.id.et_receive_address);
        defaultBox = getView(R.id.cb_default);
    }

    @Override
    protected void init() {
        super.init();
        presenter = new AddressPresenter(this, this, "pg_edit_address");
        Address address = (Address) getIntent().getSerializableExtra("data");
        if (address != null) {
            receiveId = address.getId();
            nameEdit.setText(address.getReceive_name());
            phoneEdit.setText(address.getReceive_phone());
            addressEdit.setText(address.getReceive_address());
            defaultBox.setChecked(address.getIs_default() == 1);
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        getView(R.id.tv_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_save) {
            String name = nameEdit.getText().toString().trim();
            String phone = phoneEdit.getText().toString().trim();
            String address = addressEdit.getText().toString().trim();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)) {
                ToastUtil.show("请填写完整的收货信息");
                return;
            }
            presenter.saveReceiveAddress(receiveId, defaultBox.isChecked() ? 1 : 0, name, phone, address);
        }
    }

    @Override
    public void saveResult(boolean success, String message) {
        if (success) {
            RxBus.getInstance().post("refresh_address", true);
            finish();
        } else {
            ToastUtil.show(message);
        }
    }
}
