package authflow

/** The pages of [AuthFlow], in the order a guest meets them. */
enum class AuthStep { PHONE_NUMBER, OTP, NAME }
