// Stand-in for the Firebase KTX entry point (firebase-common-ktx, not served): the receiver the
// product extensions such as Firebase.remoteConfig hang off.
package com.google.firebase.ktx

object Firebase
