/*
 * Holds the monitors shared by energy implementations. Subclasses call monitorDamage with a signed
 * change and monitorIgnore for an absorbed hit, and each call is forwarded to every registered
 * monitor in the order the monitors were registered.
 */
package com.galverio.devastro.common;

import java.util.ArrayList;

public abstract class EnergyBase implements Energy {

    /**
     * Created lazily by addMonitor; null means no monitor is registered yet.
     */
    private ArrayList<EnergyMonitor> monitors;

    public EnergyBase() {

    }

    public void monitorDamage(float value) {
        if (this.monitors != null) {
            for (EnergyMonitor monitor : this.monitors) {
                monitor.onEnergyChange(value);
            }
        }
    }

    public void monitorIgnore(float energy, float ignored) {
        if (this.monitors != null) {
            for (EnergyMonitor monitor : this.monitors) {
                monitor.onEnergyIgnore(energy, ignored);
            }
        }
    }

    @Override
    public void addMonitor(EnergyMonitor monitor) {
        if (this.monitors == null) {
            this.monitors = new ArrayList<>();
        }

        this.monitors.add(monitor);
    }
}
