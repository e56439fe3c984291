/*
 * Pairs each outcome with a user-facing Persian message and an integer code. The codes run from
 * Success at zero up to DecryptionError at ten in declaration order. Nothing here looks up a
 * constant by code, so any mapping from a numeric code is done by callers.
 */
package app.otp2

enum class ErrorCode(val message: String, val code: Int) {
    Success("عملیات با موفقیت انجام شد", 0),
    InternalError(" خطای داخلی رخ داده است", 1),
    TokenActivatedOnAnotherPhone(" توکن شما برروی دستگاه دیگری فعال می باشد لطفا نسبت به حذف آن اقدام و مجددا تلاش نمایید", 2),
    WarningInCalculatingTimeDifference("تاریخ و زمان دستگاه شما با تاریخ و زمان بانک تطابق ندارد و این امر باعث اختلال در فعالسازی دستگاه شما می گردد", 3),
    InvalidData("لطفا اطلاعات ورودی را تصحیح فرمایید", 4),
    DateAndTimeFormatError("لطفا زمان و تاریخ را به صورت صحیح وارد نمایید", 5),
    InvalidPassword("رمز عبور صحیح نمی باشد", 6),
    UserLocked("تعداد خطاهای شما بیش از حد مجاز می باشد، لطفا نسبت به فعالسازی در آینده اقدام فرمایید", 7),
    NotFound("اطالعات ورودی نا معتبر می باشد", 8),
    MessageFormatError("فرمت پیام اشتباه است", 9),
    DecryptionError("خطا در رمز گشایی", 10);
}
