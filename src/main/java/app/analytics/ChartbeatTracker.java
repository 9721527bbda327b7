/*
 * Reports a page view to Chartbeat when its lifecycle owner resumes, along with authors and
 * sections when set, and reports that the user left on pause. After waitForAuthors or
 * waitForSections, tracking is held back until the matching setter supplies the value, and that
 * setter replays onResume with the stored owner. Instances are equal when path and title match.
 */
package app.analytics;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.chartbeat.androidsdk.Tracker;

import java.util.Objects;

public class ChartbeatTracker implements DefaultLifecycleObserver {

	public final String path, title;
	public boolean resumed;
	public LifecycleOwner owner;

	public boolean waitingForAuthors, waitingForSections;
	public boolean authorsReceived, sectionsReceived;

	public String authors, sections;

	public ChartbeatTracker(String path, String title)
	{
		this.path = path;
		this.title = title;
	}

	public void setAuthors(String authors)
	{
		// Once the view has been tracked, late values are rejected; a value may arrive after the
		// owner resumes only while onResume is still waiting for it.
		if (resumed)
			throw new IllegalStateException("Already resumed. Call waitForAuthors to set authors after onResume.");

		this.authors = authors;
		this.authorsReceived = true;

		if (waitingForAuthors && owner != null)
			onResume(owner);
	}

	public void setSections(String sections)
	{
		if (resumed)
			throw new IllegalStateException("Already resumed. Call waitForSections to set sections after onResume.");

		this.sections = sections;
		this.sectionsReceived = true;

		if (waitingForSections && owner != null)
			onResume(owner);
	}

	public void waitForAuthors()
	{
		this.waitingForAuthors = true;
	}

	public void waitForSections()
	{
		this.waitingForSections = true;
	}

	@Override
	public void onResume(LifecycleOwner owner)
	{
		this.owner = owner;
		// Tracks only when every awaited value has arrived; with waitForAuthors called and no
		// authors yet, the owner is stored but nothing is sent.
		if ((!waitingForAuthors || authorsReceived) && (!waitingForSections || sectionsReceived))
		{
			resumed = true;

			// Owners that are neither a Context nor a Fragment still mark the tracker resumed, but
			// no trackView call is made.
			if (owner instanceof Context)
				Tracker.trackView((Context)owner, path, title);
			else if (owner instanceof Fragment)
				Tracker.trackView(((Fragment)owner).requireContext(), path, title);

			if (authors != null)
				Tracker.setAuthors(authors);
			if (sections != null)
				Tracker.setSections(sections);
		}
	}

	@Override
	public void onPause(LifecycleOwner owner)
	{
		// Awaited values are dropped on pause, so the next resume again holds tracking until the
		// setters supply them anew.
		if (waitingForAuthors)
		{
			authorsReceived = false;
			authors = null;
		}
		if (waitingForSections)
		{
			sectionsReceived = false;
			sections = null;
		}

		Tracker.userLeftView(path);
		resumed = false;
		this.owner = null;
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == this)
			return true;

		if (o == null || getClass() != o.getClass())
			return false;

		ChartbeatTracker that = (ChartbeatTracker)o;
		return Objects.equals(path, that.path) && Objects.equals(title, that.title);
	}

	@Override
	public int hashCode()
	{
		int result = Objects.hashCode(path);
		result = 31 * result + Objects.hashCode(title);
		return result;
	}
}
