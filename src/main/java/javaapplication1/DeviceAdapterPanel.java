package javaapplication1;

/**
 * Element type of ServerDevicePanel's deviceAdapterPanel list, which nothing fills.
 */
public class DeviceAdapterPanel {
}
