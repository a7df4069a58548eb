// Stand-in for Firebase phone sign-in: what a successful sign-in answers (see FirebaseAuth).
package com.google.firebase.auth;

public interface AuthResult {
}
