/*
 * Keeps a list of scanned markers with the most recent first, plus a "last viewed" index, stored
 * in a file through PersistentObject under the class name. One instance is built and loaded on the
 * first getInstance call, and copy either takes the list and index from the loaded object or
 * resets them to empty. Only clear and replace save; add, remove and setLastViewed change memory
 * alone, so a caller must call save to persist them.
 */
package com.brilanex.app_sdk.data;

import com.brilanex.app_sdk.data.cms_objects.AppPlugMarker;

import java.io.Serializable;
import java.util.LinkedList;

public class RecentScansContainer extends PersistentObject<RecentScansContainer> {

	private static RecentScansContainer mInstance;
	private int mLastViewed = 0;
	private LinkedList<RecentScansAppPlugMarker> mList;
	/**
	 * Kept fixed so compatible edits to the class do not change the stream ID, which would make
	 * saved files fail to load.
	 */
	private static final long serialVersionUID = -8660598418200674683L;

	/**
	 * Reached only through getInstance; the inherited no-name constructor makes the file name
	 * "RecentScansContainer".
	 */
	private RecentScansContainer() {
	}

	public static RecentScansContainer getInstance() {
		if (mInstance == null) {
			mInstance = new RecentScansContainer ();
			// Loads on the calling thread during first access; mList stays null until load runs
			// copy, which always sets it.
			mInstance.init ();
		}
		return mInstance;
	}

	private void init() {
		mInstance.load();
	}

	public synchronized void add(RecentScansAppPlugMarker recentAmkr) {
		// Matching uses equals and removes only the first match before the entry goes to the
		// front; e.g. [A,B,C] with add(B) gives [B,A,C] and resets the index to 0.
		remove(recentAmkr);
		mList.addFirst(recentAmkr);
		mLastViewed = 0;
	}

	@Override
	public synchronized void copy(RecentScansContainer savedObject) {
		if (savedObject == null) {
			mList = new LinkedList<RecentScansAppPlugMarker>();
			mLastViewed = 0;
		} else {
			mList = savedObject.mList;
			mLastViewed = savedObject.mLastViewed;
		}
	}

	public void clear() {
		mList.clear();
		mLastViewed = 0;
		// Unlike add and remove, clear saves at once.
		this.save();
	}

	public synchronized RecentScansAppPlugMarker get(int index) {
		// LinkedList.get throws IndexOutOfBoundsException for an index outside 0 to size-1.
		return mList.get(index);
	}

	public synchronized RecentScansAppPlugMarker getByID(String id) {
		for(RecentScansAppPlugMarker amkr: mList) {
			// Case-insensitive match on the id; the first match wins, null is returned when none
			// matches, and a null id throws.
			if(id.equalsIgnoreCase(amkr.AppPlugMarkerID))
				return amkr;
		}
		return null;
	}
	public synchronized RecentScansAppPlugMarker getByMarkerID(String id) {
		for(RecentScansAppPlugMarker amkr: mList) {
			if(id.equalsIgnoreCase(amkr.MarkerID))
				return amkr;
		}
		return null;
	}

	public synchronized int getLastViewed() {
		// Clamps back to 0 when the list has shrunk below the index, e.g. index 3 with two entries
		// gives 0.
		if (mLastViewed >= mList.size())
			mLastViewed = 0;
		return mLastViewed;
	}

	public synchronized boolean isEmpty () {
		return mList.size() == 0;
	}

	public synchronized void remove(RecentScansAppPlugMarker recentAmkr) {
		for(int i=0; i < mList.size(); i++) {
			// Only the first equal entry is removed, and memory alone changes.
			if(mList.get(i).equals(recentAmkr)) {
				mList.remove(i);
				break;
			}
		}
	}

	public synchronized void replace(RecentScansAppPlugMarker oldRecentAmkr) {
		for(int i = 0; i < mList.size(); i++) {
			// The stored entry equal to the argument is swapped for the argument itself at the
			// same position, so its order is kept; save runs even when nothing matched.
			if(mList.get(i).equals(oldRecentAmkr)) {
				mList.remove(i);
				mList.add(i,oldRecentAmkr);
                break;
			}
		}
		this.save();
	}

	public synchronized void setLastViewed(int index) {
		// An index at or past the end becomes 0; smaller values are kept as given.
		mLastViewed = index >= mList.size() ? 0 : index;
	}

	public synchronized int size() {
		return mList.size();
	}

	//---------------------------------------------------------------------------------------------------
	public static class RecentScansAppPlugMarker extends AppPlugMarker implements Serializable{
	//---------------------------------------------------------------------------------------------------
		public AppPlugMarker UpdatedMarker;

		/**
		 * Fills this from the given marker through the inherited copy; UpdatedMarker is not set
		 * here and stays null.
		 */
		public RecentScansAppPlugMarker(AppPlugMarker marker){
			this.copy(marker);
		}
	}
}
