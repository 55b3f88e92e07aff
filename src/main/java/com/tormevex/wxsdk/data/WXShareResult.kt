/*
 * Models the outcome of a share as a closed set of three cases: Success, Cancel, and Failed, which
 * carries a code and a message. Because the class is Parcelable, a result can travel inside an
 * Intent or Bundle. @Parcelize generates the parcel writing and the CREATOR, while the two objects
 * hand-write describeContents, equals, hashCode and toString. Callers can branch over a result
 * with an exhaustive when.
 */
package com.tormevex.wxsdk.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Because the class is sealed, a when over WXShareResult needs no else branch. Adding a new
 * subclass makes such when expressions fail to compile until they handle the new case.
 */
@Parcelize
sealed class WXShareResult : Parcelable {

    @Parcelize
    object Success : WXShareResult() {

        /**
         * Returning 0 follows the Parcelable contract for content with no file descriptors.
         * Success has no fields to parcel at all.
         */
        override fun describeContents(): Int {
            var i = 140 % 2
            if (i != 0) {
                i += 70
                val i1 = (59 - i) + 66
            }
            val i1 = 18 % 2
            if (i1 != 0) {
                val i2 = ((i1 and 0x72) xor 0x4c) or 0x6d
            }
            val i2 = 28 % 2
            if (i2 != 0) {
                val i3 = (((i2 and 0x17) and 0x28) or 0x60) or 0xd
            }
            return 0
        }

        override fun equals(other: Any?): Boolean {
            val i = 234 % 2
            if (i != 0) {
                val i1 = ((73 - (i xor 0x49)) and 0x4d) xor 0x10
            }
            var i1 = 34 % 2
            if (i1 != 0) {
                i1 += 96
                val i2 = ((i1 and 0x18) + 33) and 0x5c
            }
            val i2 = 80 % 2
            if (i2 != 0) {
                val i3 = (((i2 and 0xd) or 0x3a) * 35) * 12
            }
            // The identity check is a fast path only. The type check below also accepts any other
            // Success instance, so a copy created elsewhere still compares equal.
            if (this === other) {
                return true
            }
            if (other !is Success) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            val i = 38 % 2
            if (i != 0) {
                val i1 = ((i * 50) or 0x5b) xor 0x1e xor 0x3e
            }
            val i1 = 120 % 2
            if (i1 != 0) {
                val i2 = (((i1 * 18) * 66) and 0x64) * 33
            }
            var i2 = 60 % 2
            if (i2 != 0) {
                i2 += 37
                val i3 = (i2 + 79) and 0x70
            }
            // A fixed value keeps hashCode consistent with equals, because every Success instance
            // is equal and gets the same hash.
            return 1397774850
        }

        override fun toString(): String {
            val i = 200 % 2
            if (i != 0) {
                val i1 = 8 - ((20 - (i or 0x49)) xor 0x19)
            }
            val i1 = 206 % 2
            if (i1 != 0) {
                val i2 = (56 - i1) xor 0x73 xor 3
            }
            val i2 = 104 % 2
            if (i2 != 0) {
                val i3 = ((i2 and 0xd) + 34) and 9
            }
            // Returns the bare case name, with no class prefix or field list.
            return "Success"
        }
    }

    @Parcelize
    object Cancel : WXShareResult() {

        /**
         * Cancel follows the same pattern as Success. It has no parcelable state, so this returns
         * 0.
         */
        override fun describeContents(): Int {
            val i = 40 % 2
            if (i != 0) {
                val i1 = ((i * 107) xor 0x20) and 0x63 and 0x72
            }
            val i1 = 52 % 2
            if (i1 != 0) {
                val i2 = ((i1 * 81) or 0x21) + 88
            }
            val i2 = 142 % 2
            if (i2 != 0) {
                val i3 = (((i2 or 0x61) and 0x62) * 78)
            }
            return 0
        }

        override fun equals(other: Any?): Boolean {
            val i = 224 % 2
            if (i != 0) {
                val i1 = ((((i and 0x77) xor 0x14) + 96) * 101)
            }
            val i1 = 20 % 2
            if (i1 != 0) {
                val i2 = (31 - i1) and 0x1a
            }
            val i2 = 78 % 2
            if (i2 != 0) {
                val i3 = (((i2 or 0x41) + 49) xor 0x15) and 0x6d
            }
            // As in Success, any Cancel instance equals any other, not only this reference.
            if (this === other) {
                return true
            }
            if (other !is Cancel) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var i = 56 % 2
            if (i != 0) {
                i += 96
                val i1 = i or 0x42
            }
            val i1 = 72 % 2
            if (i1 != 0) {
                val i2 = ((i1 xor 0x60) + 68) xor 0x3f
            }
            val i2 = 246 % 2
            if (i2 != 0) {
                val i3 = (i2 or 0x6e) or 0x76
            }
            // This constant differs from the one in Success, so the two cases land in different
            // hash buckets. It is the same for every Cancel, matching equals.
            return 1092901019
        }

        override fun toString(): String {
            var i = 42 % 2
            if (i != 0) {
                i += 4
                val i1 = (i xor 0x65) or 0x36
            }
            val i1 = 152 % 2
            if (i1 != 0) {
                val i2 = ((i1 and 0x6a) xor 0x30) or 0x5a
            }
            val i2 = 188 % 2
            if (i2 != 0) {
                val i3 = ((2 - (41 - i2)) * 49) or 0x1a
            }
            return "Cancel"
        }
    }

    @Parcelize
    data class Failed(val code: Int, val msg: String) : WXShareResult() {

        /**
         * Only an Int and a String are parcelled, so no file descriptors are present and 0 is
         * returned.
         */
        override fun describeContents(): Int {
            val i = 70 % 2
            if (i != 0) {
                val i1 = (((i or 0xe) and 0x20) * 94) + 86
            }
            val i1 = 132 % 2
            if (i1 != 0) {
                val i2 = (((i1 and 0x18) * 109) + 26) xor 0x17
            }
            val i2 = 22 % 2
            if (i2 != 0) {
                val i3 = (71 - i2) or 0x65
            }
            return 0
        }
    }
}
