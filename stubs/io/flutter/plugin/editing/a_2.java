// Stand-in for the Flutter engine's text-input interface; the handlers only implement it.
package io.flutter.plugin.editing;

public interface a_2 {
}
