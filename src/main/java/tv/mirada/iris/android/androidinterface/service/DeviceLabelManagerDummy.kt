/*
 * Empty implementation of DeviceLabelManager that adds no behaviour.
 */
package tv.mirada.iris.android.androidinterface.service

class DeviceLabelManagerDummy : DeviceLabelManager;
