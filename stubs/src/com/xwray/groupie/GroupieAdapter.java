// Stand-in for the Groupie library (com.xwray.groupie), which no registry serves: written from
// the project's callers. The GroupAdapter with Groupie's own row holder.
package com.xwray.groupie;

public class GroupieAdapter extends GroupAdapter<GroupieViewHolder> {
}
