/*
 * Carries the arguments for an OTP screen through navigation: phone and email contact details,
 * name, birth date, flow markers, the OTP, a test flag, a User and a verifying flag. The values
 * can be written to a Bundle or a SavedStateHandle and read back from either. Each writer uses the
 * same snake_case keys as its matching reader, so renaming a key on one side only makes that field
 * fall back to its default. A missing key yields the constructor default. A key that is present
 * but holds null is kept as null for nullable fields and throws for otp, is_test and, on the
 * SavedStateHandle path, is_verifying.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velratra.taxizoneclients.model.User
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * The defaults here ("phone" for using, "" for otp, "0" for isTest, false for isVerifying) are
 * repeated in the else branches of both readers in the companion object. Changing one without the
 * others makes an absent key read back differently depending on which path is used.
 */
data class OtpFragmentArgs(
    val cCode: String? = null,
    val isoCode: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val dateOfBirth: String? = null,
    val from: String? = null,
    val using: String? = "phone",
    val otp: String = "",
    val validateResponse: String? = null,
    val isTest: String = "0",
    val user: User? = null,
    val isVerifying: Boolean = false
) : NavArgs {
    /**
     * The suppression covers the casts of user below, which the compiler cannot prove will succeed
     * because User is only checked at runtime.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        // Every field is written, including nulls. A nullable field that is null is stored as a
        // key holding null, so on read containsKey is true and the reader keeps null rather than
        // applying a default.
        val result = Bundle()
        result.putString("c_code", this.cCode)
        result.putString("iso_code", this.isoCode)
        result.putString("phone", this.phone)
        result.putString("email", this.email)
        result.putString("first_name", this.firstName)
        result.putString("last_name", this.lastName)
        result.putString("date_of_birth", this.dateOfBirth)
        result.putString("from", this.from)
        result.putString("using", this.using)
        result.putString("otp", this.otp)
        result.putString("validate_response", this.validateResponse)
        result.putString("is_test", this.isTest)
        // Parcelable is tested first, so a User implementing both interfaces is stored as
        // Parcelable. If User implements neither, no "user" key is written at all, and fromBundle
        // then returns a null user.
        if (Parcelable::class.java.isAssignableFrom(User::class.java)) {
            // A null user casts to null here and is stored under "user" as a null value.
            result.putParcelable("user", this.user as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(User::class.java)) {
            result.putSerializable("user", this.user as Serializable?)
        }
        result.putBoolean("is_verifying", this.isVerifying)
        return result
    }

    /**
     * Writes the same keys and values as toBundle, with the same Parcelable-then-Serializable
     * choice for user, so fromSavedStateHandle can read the result.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("c_code", this.cCode)
        result.set("iso_code", this.isoCode)
        result.set("phone", this.phone)
        result.set("email", this.email)
        result.set("first_name", this.firstName)
        result.set("last_name", this.lastName)
        result.set("date_of_birth", this.dateOfBirth)
        result.set("from", this.from)
        result.set("using", this.using)
        result.set("otp", this.otp)
        result.set("validate_response", this.validateResponse)
        result.set("is_test", this.isTest)
        if (Parcelable::class.java.isAssignableFrom(User::class.java)) {
            result.set("user", this.user as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(User::class.java)) {
            result.set("user", this.user as Serializable?)
        }
        result.set("is_verifying", this.isVerifying)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OtpFragmentArgs {
            // The Bundle is given this class's class loader before any read, so it can recreate
            // the User class when the user entry is read back.
            bundle.classLoader = OtpFragmentArgs::class.java.classLoader
            val __cCode : String?
            if (bundle.containsKey("c_code")) {
                __cCode = bundle.getString("c_code")
            } else {
                __cCode = null
            }
            val __isoCode : String?
            if (bundle.containsKey("iso_code")) {
                __isoCode = bundle.getString("iso_code")
            } else {
                __isoCode = null
            }
            val __phone : String?
            if (bundle.containsKey("phone")) {
                __phone = bundle.getString("phone")
            } else {
                __phone = null
            }
            val __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
            } else {
                __email = null
            }
            val __firstName : String?
            if (bundle.containsKey("first_name")) {
                __firstName = bundle.getString("first_name")
            } else {
                __firstName = null
            }
            val __lastName : String?
            if (bundle.containsKey("last_name")) {
                __lastName = bundle.getString("last_name")
            } else {
                __lastName = null
            }
            val __dateOfBirth : String?
            if (bundle.containsKey("date_of_birth")) {
                __dateOfBirth = bundle.getString("date_of_birth")
            } else {
                __dateOfBirth = null
            }
            val __from : String?
            if (bundle.containsKey("from")) {
                __from = bundle.getString("from")
            } else {
                __from = null
            }
            // The "phone" default applies only when the key is absent. A Bundle built from
            // toBundle with using = null holds the key with a null value, so the result keeps
            // null, not "phone".
            val __using : String?
            if (bundle.containsKey("using")) {
                __using = bundle.getString("using")
            } else {
                __using = "phone"
            }
            // otp is non-null. If the key is missing, it becomes "". If the key is present with a
            // null value, reading fails with IllegalArgumentException rather than silently
            // defaulting.
            val __otp : String
            if (bundle.containsKey("otp")) {
                val otpNonNull : String? = bundle.getString("otp")
                if (otpNonNull == null) {
                    throw IllegalArgumentException("Argument \"otp\" is marked as non-null but was passed a null value.")
                }
                __otp = otpNonNull
            } else {
                __otp = ""
            }
            val __validateResponse : String?
            if (bundle.containsKey("validate_response")) {
                __validateResponse = bundle.getString("validate_response")
            } else {
                __validateResponse = null
            }
            // Follows the same rule as otp: an absent key gives "0", and a stored null throws.
            val __isTest : String
            if (bundle.containsKey("is_test")) {
                val isTestNonNull : String? = bundle.getString("is_test")
                if (isTestNonNull == null) {
                    throw IllegalArgumentException("Argument \"is_test\" is marked as non-null but was passed a null value.")
                }
                __isTest = isTestNonNull
            } else {
                __isTest = "0"
            }
            // The Parcelable/Serializable test looks at the User class, not the stored value. If
            // User implements neither, any Bundle containing a "user" key throws
            // UnsupportedOperationException, even when the stored value is null.
            val __user : User?
            if (bundle.containsKey("user")) {
                if (Parcelable::class.java.isAssignableFrom(User::class.java) ||
                			Serializable::class.java.isAssignableFrom(User::class.java)) {
                    // bundle.get returns an untyped value that is cast to User?. A stored null
                    // yields a null user.
                    __user = bundle.get("user") as User?
                } else {
                    throw UnsupportedOperationException(User::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __user = null
            }
            val __isVerifying : Boolean
            // getBoolean already returns false for a missing key. The explicit branch keeps the
            // default in line with the constructor's.
            if (bundle.containsKey("is_verifying")) {
                __isVerifying = bundle.getBoolean("is_verifying")
            } else {
                __isVerifying = false
            }
            // Arguments are passed by position, so their order must match the constructor's
            // parameter order. Swapping two String fields there would compile but mix up the
            // values.
            return OtpFragmentArgs(__cCode, __isoCode, __phone, __email, __firstName, __lastName, __dateOfBirth, __from, __using,
                    __otp, __validateResponse, __isTest, __user, __isVerifying)
        }
        /**
         * Mirrors fromBundle key for key and default for default. No class-loader step is needed
         * because the handle holds values as objects.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OtpFragmentArgs {
            val __cCode : String?
            if (savedStateHandle.contains("c_code")) {
                __cCode = savedStateHandle["c_code"]
            } else {
                __cCode = null
            }
            val __isoCode : String?
            if (savedStateHandle.contains("iso_code")) {
                __isoCode = savedStateHandle["iso_code"]
            } else {
                __isoCode = null
            }
            val __phone : String?
            if (savedStateHandle.contains("phone")) {
                __phone = savedStateHandle["phone"]
            } else {
                __phone = null
            }
            val __email : String?
            if (savedStateHandle.contains("email")) {
                __email = savedStateHandle["email"]
            } else {
                __email = null
            }
            val __firstName : String?
            if (savedStateHandle.contains("first_name")) {
                __firstName = savedStateHandle["first_name"]
            } else {
                __firstName = null
            }
            val __lastName : String?
            if (savedStateHandle.contains("last_name")) {
                __lastName = savedStateHandle["last_name"]
            } else {
                __lastName = null
            }
            val __dateOfBirth : String?
            if (savedStateHandle.contains("date_of_birth")) {
                __dateOfBirth = savedStateHandle["date_of_birth"]
            } else {
                __dateOfBirth = null
            }
            val __from : String?
            if (savedStateHandle.contains("from")) {
                __from = savedStateHandle["from"]
            } else {
                __from = null
            }
            val __using : String?
            if (savedStateHandle.contains("using")) {
                // As in fromBundle, a key present with a null value stays null here; "phone" is
                // used only when the key is absent.
                __using = savedStateHandle["using"]
            } else {
                __using = "phone"
            }
            val __otp : String
            // A stored null otp throws, while a missing key gives "", matching fromBundle.
            if (savedStateHandle.contains("otp")) {
                val otpNonNull : String? = savedStateHandle["otp"]
                if (otpNonNull == null) {
                    throw IllegalArgumentException("Argument \"otp\" is marked as non-null but was passed a null value")
                }
                __otp = otpNonNull
            } else {
                __otp = ""
            }
            val __validateResponse : String?
            if (savedStateHandle.contains("validate_response")) {
                __validateResponse = savedStateHandle["validate_response"]
            } else {
                __validateResponse = null
            }
            val __isTest : String
            if (savedStateHandle.contains("is_test")) {
                val isTestNonNull : String? = savedStateHandle["is_test"]
                if (isTestNonNull == null) {
                    throw IllegalArgumentException("Argument \"is_test\" is marked as non-null but was passed a null value")
                }
                __isTest = isTestNonNull
            } else {
                __isTest = "0"
            }
            // The same class-level check as fromBundle: if User implements neither interface, the
            // mere presence of a "user" key throws.
            val __user : User?
            if (savedStateHandle.contains("user")) {
                if (Parcelable::class.java.isAssignableFrom(User::class.java) ||
                			Serializable::class.java.isAssignableFrom(User::class.java)) {
                    __user = savedStateHandle["user"]
                } else {
                    throw UnsupportedOperationException(User::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __user = null
            }
            // This is declared nullable, unlike in fromBundle, because a SavedStateHandle can hold
            // null under a key. For example, after set("is_verifying", null), contains is true and
            // the value is null, so the check below throws.
            val __isVerifying : Boolean?
            if (savedStateHandle.contains("is_verifying")) {
                __isVerifying = savedStateHandle["is_verifying"]
                if (__isVerifying == null) {
                    throw IllegalArgumentException("Argument \"is_verifying\" of type boolean does not support null values")
                }
            } else {
                __isVerifying = false
            }
            // After the null check, __isVerifying is smart-cast to Boolean, so it can be passed to
            // the non-null constructor parameter. As in fromBundle, arguments are passed by
            // position.
            return OtpFragmentArgs(__cCode, __isoCode, __phone, __email, __firstName, __lastName, __dateOfBirth, __from,
                    __using, __otp, __validateResponse, __isTest, __user, __isVerifying)
        }
    }
}
