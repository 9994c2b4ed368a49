/*
 * Manages up to 200 shells for Graph objects in fixed arrays. Through m_nextActorShellID and
 * m_prevActorShellID, each shell sits either on an active list or on a free (inactive) list.
 * ResetShellList must run first to chain every shell onto the free list. ActivateActor takes the
 * head free shell, pushes it onto the active list and runs the create events. remove only queues
 * the shell, and DeactivateShell later unlinks it, returns it to the free list and runs the
 * destroy events. The actor array holds template Graphs indexed by actor id, and their m_shellID
 * holds either a live shell or a negative state.
 */
package cn.zenvivik.frame.database;

import cn.zenvivik.Debug;
import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.event.EventActor;

public class GraphManage
{

	public int m_nextUpdateShellID;
	public short[] m_nextActorShellID, m_prevActorShellID, m_deletActorShellID, m_nextDisplayedShellID,
			m_allDestroyedActorID,

			m_updateTimeShellID;
	// next free slot in m_allDestroyedActorID
	public int m_allDestroyedIndex;

	/**
	 * A head of -1 means that list is empty.
	 */
	public short m_activeActorsListHead, m_inactiveActorsListHead, m_deleteeActorsListHead;

	public GraphManage()
	{
		m_actorShells = new Graph[MAX_ACTIVE_ACTORS_COUNT];
		m_nextActorShellID = new short[MAX_ACTIVE_ACTORS_COUNT];
		m_prevActorShellID = new short[MAX_ACTIVE_ACTORS_COUNT];
		m_deletActorShellID = new short[MAX_ACTIVE_ACTORS_COUNT];
		m_deleteeActorsListHead = 0;
		m_nextDisplayedShellID = new short[MAX_ACTIVE_ACTORS_COUNT];
		m_allDestroyedActorID = new short[MAX_ACTIVE_ACTORS_COUNT];
		m_updateTimeShellID = new short[MAX_ACTIVE_ACTORS_COUNT];
	}

	public void ResetShellList()
	{
		int shell_id = 0;
		// Trace: shell 0 gets next 1 and prev -1, shell 1 gets next 2 and prev 0, and so on. Shell
		// 199 would point to 200, which is past the end, so the line after the loop sets it to -1.
		short next_shell_id = 1, last_shell_id = -1;
		while (shell_id < MAX_ACTIVE_ACTORS_COUNT)
		{
			m_nextActorShellID[shell_id] = next_shell_id;
			m_prevActorShellID[shell_id] = last_shell_id;
			last_shell_id = (short) shell_id++;
			next_shell_id++;
		}
		m_prevActorShellID[0] = -1;
		m_nextActorShellID[MAX_ACTIVE_ACTORS_COUNT - 1] = -1;
		m_activeActorsListHead = -1;
		m_inactiveActorsListHead = 0;

		m_deleteeActorsListHead = 0;
		m_allDestroyedIndex = 0;

	}

	public void Deactivate(int shell)
	{
		// Appends to the queue; the index only grows here and goes back to 0 in ResetShellList.
		m_deletActorShellID[m_deleteeActorsListHead++] = (short) shell;
	}

	int indexCount = 0;

	public void remove(Graph g)
	{

		// Stops a graph from being queued twice; DeactivateShell clears the flag, so the graph can
		// be removed again once it is reused.
		if (g.isReadyDelete)
		{
			return;
		}
		g.isReadyDelete = true;
		Deactivate(g.m_shellID);
	}

	private static final short MAX_ACTIVE_ACTORS_COUNT = 200;
	public Graph[] actor;
	protected int m_nActorsCount;
	public Graph[] m_actorShells;
	// update time given to a shell when it is activated
	public static final short UpdateMaxTime = 3;

	public Graph DeactivateShell(int shellID)
	{
		// Negative ids, such as -1 for a graph without a shell, give null.
		if (shellID < 0)
		{

			return null;
		}
		else
		{
			int actor_id = m_actorShells[shellID].m_actorID;
			Debug.log("D:" + m_actorShells[shellID].getName());
			if (actor_id != -1)
			{
				// A template with flag 64 gets -2; any other gets -3 and has its id recorded in
				// m_allDestroyedActorID. ActivateActor(int) returns null for both states.
				if (actor[actor_id].getFlag(64))
				{
					actor[actor_id].m_shellID = -2;
				}
				else
				{
					actor[actor_id].m_shellID = -3;
					m_allDestroyedActorID[m_allDestroyedIndex++] = (short) actor_id;
				}
			}

			// Unlinks the shell from the doubly linked active list; with no predecessor it was the
			// active head, so the head moves to its successor.
			if (m_prevActorShellID[shellID] >= 0)
				m_nextActorShellID[m_prevActorShellID[shellID]] = m_nextActorShellID[shellID];
			else
				m_activeActorsListHead = m_nextActorShellID[shellID];
			if (m_nextActorShellID[shellID] >= 0)
				m_prevActorShellID[m_nextActorShellID[shellID]] = m_prevActorShellID[shellID];
			// Pushes the freed shell onto the front of the free list, so it is the next shell
			// ActivateActor reuses.
			m_prevActorShellID[shellID] = -1;
			m_nextActorShellID[shellID] = m_inactiveActorsListHead;
			if (m_inactiveActorsListHead >= 0)
				m_prevActorShellID[m_inactiveActorsListHead] = (short) shellID;
			m_inactiveActorsListHead = (short) shellID;

			Graph curGraph = m_actorShells[shellID];

			curGraph.isReadyDelete = false;
			EventActor event = curGraph.getEvent();
			// The parent global event's destroy page runs first, with its graph and interSwitch
			// pointed at this shell's graph; the graph's own destroy page runs after it.
			if (curGraph.parentEvent != -1)
			{
				EventActor ea = (EventActor) Database.getIns().globalEvent.elementAt(curGraph.parentEvent);
				if (ea != null && ea.destroyPage != null)
				{
					ea.graph = curGraph;
					ea.interSwitch = curGraph.getInterSwitch();
					ea.destroyPage.doEvent(Database.getIns(), ea);

				}
			}

			if (event != null && event.destroyPage != null)
			{
				event.destroyPage.doEvent(Database.getIns(), event);
			}

			return m_actorShells[shellID];
		}
	}

	public void add(Graph actor)
	{
		if (actor != null)
			ActivateActor(actor);
	}

	public Graph ActivateActor(int actor_id)
	{
		if (actor_id < 0 || (actor[actor_id]) == null)
			return null;

		int actor_shell_id;

		// The template is already live, so this refreshes the shell's update time to 3 and returns
		// the existing graph.
		if ((actor_shell_id = actor[actor_id].m_shellID) >= 0)
		{
			m_updateTimeShellID[actor_shell_id] = UpdateMaxTime;
			Graph g = m_actorShells[actor_shell_id];

			return g;
		}
		else
		{
			if (actor_shell_id == -2 || actor_shell_id == -3)
				return null;

			// If copy gives null, the template itself is activated but null is still returned.
			Graph graph = actor[actor_id].copy();
			if (graph == null)
			{
				ActivateActor(actor[actor_id]);
				return null;
			}
			else
				ActivateActor(graph);
			return graph;
		}
	}

	public boolean ActivateActor(Graph graph)
	{
		boolean z = false;
		short shell_id;
		int actor_shell_id = graph.m_shellID;
		int actor_id = graph.m_actorID;
		// A graph whose m_shellID is already 0 or more is live; it is left unchanged and false is
		// returned.
		if (actor_shell_id < 0)
		{
			// With no free shell left, the overflow is only logged and nothing changes.
			if ((shell_id = m_inactiveActorsListHead) < 0)
			{
				Debug.log("over flow");

			}
			else
			{
				graph.resetBodyInfo();
				m_actorShells[shell_id] = graph;
				graph.m_shellID = shell_id;

				m_updateTimeShellID[shell_id] = UpdateMaxTime;
				Debug.log("A:" + m_actorShells[shell_id].getName());

				// Records the shell on the template so that ActivateActor(int) later finds the
				// live graph instead of copying again.
				if (actor_id >= 0)
					actor[actor_id].m_shellID = shell_id;

				// Pops the free head. Example: with free list 5 to 6, shell 5 is taken, 6 becomes
				// the head with prev -1, and 5 is then placed in front of the old active head.
				if ((m_inactiveActorsListHead = m_nextActorShellID[shell_id]) >= 0)
					m_prevActorShellID[m_inactiveActorsListHead] = -1;
				m_nextActorShellID[shell_id] = m_activeActorsListHead;
				if (m_activeActorsListHead >= 0)
					m_prevActorShellID[m_activeActorsListHead] = shell_id;
				m_activeActorsListHead = shell_id;

				Graph curGraph = m_actorShells[shell_id];
				EventActor event = curGraph.getEvent();
				if (curGraph.parentEvent != -1)
				{
					EventActor ea = (EventActor) Database.getIns().globalEvent.elementAt(curGraph.parentEvent);
					if (ea != null && ea.createPage != null)
					{
						ea.graph = curGraph;
						ea.interSwitch = curGraph.getInterSwitch();
						ea.createPage.doEvent(Database.getIns(), ea);

					}
				}

				if (event != null)
				{
					if (event.createPage != null)
					{
						event.createPage.doEvent(Database.getIns(), event);
					}
				}

				z = true;
			}

		}

		return z;
	}
}
