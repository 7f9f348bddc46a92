/*
 * List row showing one leave type with its balance and its requested amount. It is parcelable, so
 * items can be passed between screens or saved. setLeaveType must run before setBalance, because
 * setBalance reads the entitlement when the balance is zero. setAmount and setBalance turn the
 * numbers into display text once, and bind only copies that text and the type name into the three
 * text views.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;

import com.zensato.app.core.model.LeaveType;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.LinearThreeTextBinding;
import com.zensato.apps.humandroid.presenter.DurationFormatter;
import com.xwray.groupie.viewbinding.BindableItem;

public class LeaveBalanceItem extends BindableItem<LinearThreeTextBinding> implements Parcelable {

    public static final Parcelable.Creator<LeaveBalanceItem> CREATOR = new Parcelable.Creator<LeaveBalanceItem>() {
        public LeaveBalanceItem createFromParcel(Parcel in) {
            return new LeaveBalanceItem(in);
        }

        public LeaveBalanceItem[] newArray(int size) {
            return new LeaveBalanceItem[size];
        }
    };

    public LeaveType leaveType;
    public double amount;
    public double balance;

    /**
     * Precomputed display strings, parcelled along with the numbers so that a restored item can
     * bind without a Context.
     */
    public String amountText;
    public String balanceText;

    public LeaveBalanceItem() {
    }

    @Override
    public int getLayout() {
        return R.layout.linear_three_text;
    }

    @Override
    public void bind(LinearThreeTextBinding viewBinding, int position) {
        // The balance text goes into the first view, the amount into the third, and the type name
        // sits between them.
        viewBinding.secondText.setText(leaveType.getName());
        viewBinding.thirdText.setText(amountText);
        viewBinding.firstText.setText(balanceText);
    }

    public String getLeaveTypeName() {
        return leaveType.getName();
    }

    @NonNull
    @Override
    public LinearThreeTextBinding initializeViewBinding(@NonNull View view) {
        return LinearThreeTextBinding.bind(view);
    }

    public void setBalance(Context context, double balance) {
        // A zero balance falls back to the type's entitled amount.
        this.balance = balance == 0 ? leaveType.getEntitled() : balance;
        // Whole numbers use the days plural, so 3.0 becomes quantity 3, while fractions such as
        // 2.5 go through the leave_balance_format string instead.
        if (this.balance % 1 == 0) {
            balanceText = context.getResources().getQuantityString(
                    R.plurals.leave_balance_days,
                    (int) this.balance,
                    (int) this.balance
            );
        } else {
            balanceText = String.format(context.getString(R.string.leave_balance_format), this.balance);
        }
    }

    public void setLeaveType(LeaveType leaveType) {
        this.leaveType = leaveType;
    }

    public void setAmount(Context context, int durationType, double amount) {
        this.amount = amount;
        amountText = DurationFormatter.formatDuration(context, durationType, amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor below.
        dest.writeParcelable(leaveType, flags);
        dest.writeDouble(amount);
        dest.writeDouble(balance);
        dest.writeString(amountText);
        dest.writeString(balanceText);
    }

    public LeaveBalanceItem(Parcel in) {
        leaveType = in.readParcelable(LeaveType.class.getClassLoader());
        amount = in.readDouble();
        balance = in.readDouble();
        amountText = in.readString();
        balanceText = in.readString();
    }
}
