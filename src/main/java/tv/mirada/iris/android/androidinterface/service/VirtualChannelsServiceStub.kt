/*
 * Virtual-channels repository with no behaviour beyond the Service base class.
 */
package tv.mirada.iris.android.androidinterface.service

class VirtualChannelsServiceStub: Service("VirtualChannelsServiceStub", 0),
	VirtualChannelsRepository
