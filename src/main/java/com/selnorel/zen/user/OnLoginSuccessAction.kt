package com.selnorel.zen.user

// Empty action for a successful login
internal val onLoginSuccessAction: () -> Unit = {}
