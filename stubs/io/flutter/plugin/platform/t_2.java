// Stand-in for the Flutter engine's platform-view owner: holds the engine's FlutterJNI.
package io.flutter.plugin.platform;

import io.flutter.embedding.engine.FlutterJNI;

public class t_2 {
    public FlutterJNI o;
}
