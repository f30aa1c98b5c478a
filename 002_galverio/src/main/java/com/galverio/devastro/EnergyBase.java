/*
 * Shared monitor bookkeeping for energy types: subclasses call monitorDamage or monitorIgnore,
 * which notify every registered EnergyMonitor in the order it was added.
 */
package com.galverio.devastro;

import java.util.ArrayList;

public abstract class EnergyBase implements Energy {

	/**
	 * Created by the first addMonitor; while it is null, both notify methods do nothing.
	 */
	private ArrayList<EnergyMonitor> monitors;
	
	public EnergyBase() {
	}
	
	public void monitorDamage(float diff) {
		if(monitors != null) {
			for(EnergyMonitor monitor : monitors) {
				monitor.onEnergyChange(diff);
			}
		}
	}
	
	public void monitorIgnore(float energy, float ignored) {
		if(monitors != null) {
			for(EnergyMonitor monitor : monitors) {
				monitor.onEnergyIgnore(energy, ignored);
			}
		}
	}
	
	@Override
	public void addMonitor(EnergyMonitor monitor) {
		if(monitors == null) {
			monitors = new ArrayList<EnergyMonitor>();
		}
		monitors.add(monitor);
	}
}
