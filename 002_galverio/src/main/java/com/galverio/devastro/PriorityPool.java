package com.galverio.devastro;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A fixed set of pooled objects handed out by priority: a free object if there is one, else the
 * one in use at the lowest priority below the one asked for, oldest first.
 */
public class PriorityPool implements Iterable<PriorityPooled>
{
	private ArrayList<PriorityPooled> items;
	/** Priority of each item's current use, by index. */
	private int[] priorities;
	/** Allocation count at each item's current use, by index; lower is older. */
	private long[] ages;
	private long allocations;

	/**
	 * The list is kept as given and the arrays are sized from it here, so it must not grow
	 * afterwards.
	 */
	public PriorityPool(ArrayList<PriorityPooled> items)
	{
		this.items = items;
		priorities = new int[items.size()];
		ages = new long[items.size()];
	}

	/* Returns null when every item is in use at the given priority or above. */
	public PriorityPooled allocate(int priority, Object owner)
	{
		int chosen = -1;
		// The first free item is taken at once. Otherwise the lowest priority wins, and among
		// equal priorities the smallest age.
		for (int i = 0; i < items.size(); i++)
		{
			if (!items.get(i).isActive())
			{
				chosen = i;
				break;
			}
			// The comparison is strict, so an item in use at the requested priority is never
			// taken.
			if (priorities[i] < priority
					&& (chosen == -1 || priorities[i] < priorities[chosen]
							|| (priorities[i] == priorities[chosen] && ages[i] < ages[chosen])))
			{
				chosen = i;
			}
		}
		if (chosen == -1)
		{
			return null;
		}
		PriorityPooled item = items.get(chosen);
		// Only a taken-over item is deactivated before it is allocated again.
		if (item.isActive())
		{
			item.deactivate();
		}
		priorities[chosen] = priority;
		// The counter is never reset, so ages keep rising across reset.
		ages[chosen] = allocations++;
		item.allocate(owner);
		return item;
	}

	/* Ticks every item in use. */
	public void tick()
	{
		for (PriorityPooled item : items)
		{
			if (item.isActive())
			{
				item.tick();
			}
		}
	}

	/* Takes every item out of use. */
	public void reset()
	{
		// Priorities and ages stay as they were, but free items are picked before either is looked
		// at.
		for (PriorityPooled item : items)
		{
			item.deactivate();
		}
	}

	public int capacity()
	{
		return items.size();
	}

	@Override
	public Iterator<PriorityPooled> iterator()
	{
		return items.iterator();
	}
}
