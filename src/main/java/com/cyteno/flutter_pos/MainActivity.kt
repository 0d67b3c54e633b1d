/*
 * Runs the Flutter app in an Android activity, inheriting all behavior from FlutterActivity.
 */
package com.cyteno.flutter_pos

import io.flutter.embedding.android.FlutterActivity

class MainActivity : FlutterActivity()
