// Stand-in for android.helper.DateTimePickerEditText (not served): an EditText that keeps a date and
// shows it as "dd.MM.yy", or as "HH:mm" when its android:inputType is "time". A tap opens the date
// (or time) picker and shows the picked value.
package android.helper;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimePickerEditText extends AppCompatEditText {

    private final Calendar date = Calendar.getInstance();

    public DateTimePickerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        setOnClickListener(v -> pick());
    }

    public void setInitialDate(Date initialDate) {
        date.setTime(initialDate);
        show();
    }

    private boolean isTime() {
        return getInputType() == (InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_TIME);
    }

    private void show() {
        setText(new SimpleDateFormat(isTime() ? "HH:mm" : "dd.MM.yy", Locale.getDefault()).format(date.getTime()));
    }

    private void pick() {
        if (isTime()) {
            new TimePickerDialog(getContext(), (view, hour, minute) -> {
                date.set(Calendar.HOUR_OF_DAY, hour);
                date.set(Calendar.MINUTE, minute);
                show();
            }, date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), true).show();
        } else {
            new DatePickerDialog(getContext(), (view, year, month, day) -> {
                date.set(year, month, day);
                show();
            }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
        }
    }
}
