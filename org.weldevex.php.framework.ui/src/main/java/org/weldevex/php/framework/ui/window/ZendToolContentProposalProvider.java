/*
 * Supplies field-assist completions for a zf command line. getProposals takes the space-separated
 * word before the cursor and matches it case-insensitively, as a prefix, against three groups of
 * keys: one per accessible framework project in the workspace, a ".." key, and a fixed list of zf
 * keywords and actions. Matches are sorted by label. Each Proposal inserts only the part of its
 * key's label that has not been typed yet, and each key's type selects its icon from the plugin
 * image registry.
 */
package org.weldevex.php.framework.ui.window;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.weldevex.php.framework.ZendFrameworkPlugin;
import org.weldevex.php.framework.ui.FrameworkUiPlugin;
import org.weldevex.php.framework.ui.IFrameworkConstants;

public final class ZendToolContentProposalProvider implements
		IContentProposalProvider {

    /**
     * Built once per provider instance, while the project keys are rebuilt on every getProposals
     * call so newly opened or closed projects are reflected.
     */
    private Key[] predefinedKeys = getPredefinedKeys();

	public static class Key {

		/**
		 * Each constant carries the image registry key for the icon shown next to keys of that
		 * kind.
		 */
		enum KEY_TYPE {
			KEYWORD(IFrameworkConstants.IMG_ZF_OBJ), ACTIONS(IFrameworkConstants.IMG_ACTION_OBJ), RESOURCE(IFrameworkConstants.IMG_RESOURCE_OBJ);

			private final String qualifier;

			KEY_TYPE(String qualifier) {
				this.qualifier = qualifier;
			}

			public String getQualifier() {
				return this.qualifier;
			}

		}

		public final String label;
		public final String description;
		public final KEY_TYPE type;

		/**
		 * label is the completion text matched and inserted, and description is the detail text
		 * for the popup.
		 */
		public Key(String fullName, String description, KEY_TYPE type) {
			this.label = fullName;
			this.description = description;
			this.type = type;
		}

		public Image getImage() {
			ImageDescriptor descriptor = FrameworkUiPlugin.getDefault()
					.getImageRegistry().getDescriptor(type.getQualifier());
			// The qualifier must be registered in the plugin's image registry, because
			// getDescriptor returns null for an unknown key.
			return descriptor.createImage();
		}

		public Key(String fullName, String description) {
			this(fullName, description, KEY_TYPE.KEYWORD);
		}

    /**
     * Project keys complete to the project name and are typed as resources, with a cd usage line
     * as their description.
     */
    public Key(IProject project) {
        this(project.getName(), "Usage: cd " + project.getName(),
                KEY_TYPE.RESOURCE);
      }

    }

	public static class Proposal implements IContentProposal {

		private final Key key;
		/**
		 * Number of characters of the label the user has already typed.
		 */
		private final int prefix;

	  public Proposal(Key key, int prefix) {
	  this.key = key;
	  this.prefix = prefix;
	  }

	  public String getContent() {
	  return getLeftover();
	  }

	  public String getLabel() {
	  return key.label;
	  }

	  public String getDescription() {
	  // A key whose description equals its label, such as "name", gets no detail text in the
	  // popup.
	  return key.label.equals(key.description) ? null : key.description;
	  }

	  public int getCursorPosition() {
	  return getLeftover().length();
	  }

	  private String getLeftover() {
	  // For the label "controller" with prefix 3, the inserted text is "troller" and the cursor
	  // ends 7 characters later; because matching ignores case, the characters already typed keep
	  // their own case.
	  return key.label.substring(prefix);
	  }

      public Image getImage() {
        return key.getImage();
      }

	}


	/*
	 * @see
	 * org.eclipse.jface.fieldassist.IContentProposalProvider#getProposals(java
	 * .lang.String, int)
	 */
	public IContentProposal[] getProposals(String contents, int position) {

	    // we need just the word before the cursor
	    contents = contents.substring(contents.lastIndexOf(' ', position - 1) + 1, position);

        // Only the space-separated word before the cursor is matched; an empty word matches every key.
        Key[] allKeys = getAllKeys();
        ArrayList<IContentProposal> proposals = new ArrayList<IContentProposal>();
        // For contents "zf create con" with position 13, lastIndexOf(' ', 12) returns 9, so the
        // word is "con"; with no space before the cursor the index is -1 and the word starts at 0.
        for (Key key : allKeys) {
            // The length check comes first so that substring cannot run past the end of a label
            // shorter than the typed word.
            if (key.label.length() >= contents.length()
                    && key.label.substring(0, contents.length())
                            .equalsIgnoreCase(contents))
                proposals.add(makeContentProposal(contents, key));
        }

        IContentProposal[] array = proposals
                .toArray(new IContentProposal[proposals.size()]);
        // String.compareTo is case-sensitive, so upper-case labels sort before lower-case ones;
        // for example, a project named "Zoo" comes before "actions".
        Arrays.sort(array, new Comparator<IContentProposal>() {
            @Override
            public int compare(IContentProposal p1, IContentProposal p2) {
                return p1.getLabel().compareTo(p2.getLabel());
            }
        });
        
		return array;

	}

	/**
	 * Projects are kept only if they are accessible and ZendFrameworkPlugin reports them as
	 * framework projects. The result holds the project keys, then "..", then the predefined keys,
	 * although getProposals re-sorts the matches anyway.
	 */
	private Key[] getAllKeys() {

        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        IProject[] projects = root.getProjects();
        List<Key> projectKeys = new ArrayList<Key>(projects.length);
        for (IProject project : projects) {
            if (project.isAccessible()
                    && ZendFrameworkPlugin.isFrameworkProject(project)) {
                projectKeys.add(new Key(project));
            }
        }
        projectKeys.add(new Key("..",
                "Change directory to the workspace root\nUsage: cd ..", Key.KEY_TYPE.RESOURCE));
        Key[] allProj = projectKeys.toArray(new Key[projectKeys.size()]);
        // With three matching projects, allProj holds four keys including "..", and result has
        // room for those four plus all predefined keys.
        Key[] result = new Key[predefinedKeys.length + allProj.length];
        System.arraycopy(allProj, 0, result, 0, allProj.length);
        System.arraycopy(predefinedKeys, 0, result, allProj.length,
                predefinedKeys.length);
        return result;

	}

	/**
	 * The prefix was matched against the label's start, so its length is a valid substring index
	 * into that label.
	 */
	private IContentProposal makeContentProposal(final String prefix,
			final Key key) {
	  return new Proposal(key, prefix.length());
	  }

	/**
	 * Builds a new array on each call; every key uses the KEYWORD type except "cd" and "zf", which
	 * are typed as ACTIONS.
	 */
	public static Key[] getPredefinedKeys () {
        final Key[] keys = { //
        		new Key("version", //$NON-NLS-1$
								"zf show version mode[=mini] name-included[=1]"), //$NON-NLS-1$
						new Key("config", //$NON-NLS-1$
								"zf create config, zf show config\n, " //$NON-NLS-1$
										+ "Note: There are specialties, use zf enable config.? to get specific help on them."), //$NON-NLS-1$
						new Key("phpinfo", //$NON-NLS-1$
								"zf show phpinfo"), //$NON-NLS-1$
						new Key("manifest", //$NON-NLS-1$
								"zf show manifest"), //$NON-NLS-1$
						new Key("profile", //$NON-NLS-1$
								"zf show profile"), //$NON-NLS-1$
						new Key("project", //$NON-NLS-1$
								"zf create project path"), //$NON-NLS-1$
						new Key("application", //$NON-NLS-1$
								"zf change application.class-name-prefix class-name-prefix"), //$NON-NLS-1$
						new Key("model", //$NON-NLS-1$
								"zf create model name module"), //$NON-NLS-1$
						new Key("controller", //$NON-NLS-1$
								"zf create controller name index-action-included[=1]"), //$NON-NLS-1$
						new Key("view", //$NON-NLS-1$
								"zf create view controller-name action-name-or-simple-name"), //$NON-NLS-1$
						new Key("action", //$NON-NLS-1$
								"zf create action name controller-name[=index] view-included[=1]"), //$NON-NLS-1$
						new Key("module", //$NON-NLS-1$
								"zf create module name"), //$NON-NLS-1$
						new Key("form", //$NON-NLS-1$
								"zf create form name module"), //$NON-NLS-1$
						new Key("configure", //$NON-NLS-1$
								"zf configure db-adapter dsn section-name[=production]"), //$NON-NLS-1$
						new Key("db-adapter", //$NON-NLS-1$
								"zf configure db-adapter dsn section-name[=production]"), //$NON-NLS-1$
						new Key("db-table", //$NON-NLS-1$
								"zf create db-table name actual-table-name module force-overwrite"), //$NON-NLS-1$
						new Key("actual-table-name", //$NON-NLS-1$
								"zf create db-table name actual-table-name module force-overwrite"), //$NON-NLS-1$
						new Key("force-overwrite", //$NON-NLS-1$
								"zf create db-table name actual-table-name module force-overwrite"), //$NON-NLS-1$
						new Key("project-provider", //$NON-NLS-1$
								"zf create project-provider name actions"), //$NON-NLS-1$
						new Key("layout", //$NON-NLS-1$
								"zf enable layout zf disable layout"), //$NON-NLS-1$
						new Key("project-provider", //$NON-NLS-1$
								"zf create project-provider name actions"), //$NON-NLS-1$
						new Key(
								"create", //$NON-NLS-1$
								"Providers that support this action\n" //$NON-NLS-1$
										+ "zf create config\n" //$NON-NLS-1$
										+ "zf create project path name-of-profile file-of-profile\n" //$NON-NLS-1$
										+ "zf create model name module\n" //$NON-NLS-1$
										+ "zf create view controller-name action-name-or-simple-name\n" //$NON-NLS-1$
										+ "zf create controller name index-action-included[=1] module\n" //$NON-NLS-1$
										+ "zf create action name controller-name[=Index] view-included[=1] module\n" //$NON-NLS-1$
										+ "zf create module name\n" //$NON-NLS-1$
										+ "zf create form name module\n" //$NON-NLS-1$
										+ "zf create db-table name actual-table-name module force-overwrite\n" //$NON-NLS-1$
										+ "zf create project-provider name actions\n"), //$NON-NLS-1$
						new Key("delete", "delete"), //$NON-NLS-1$ //$NON-NLS-2$
						new Key("show", "show"), //$NON-NLS-1$ //$NON-NLS-2$
						new Key("mode", "mode"), //$NON-NLS-1$ //$NON-NLS-2$
						new Key("nameIncluded", "nameIncluded"), //$NON-NLS-1$ //$NON-NLS-2$
						new Key("name", "name"), //$NON-NLS-1$ //$NON-NLS-2$
						new Key("actions", "actions"), //$NON-NLS-1$ //$NON-NLS-2$
						new Key("action-name-or-simple-name", //$NON-NLS-1$
								"action-name-or-simple-name"), //$NON-NLS-1$ 
						new Key("index-action-included", //$NON-NLS-1$
								"index-action-included"), //$NON-NLS-1$  
						new Key("controller-name", //$NON-NLS-1$
								"controller-name"), //$NON-NLS-1$  
						new Key("view-included", //$NON-NLS-1$
								"view-included"), //$NON-NLS-1$  
						new Key("path", //$NON-NLS-1$
								"path"), //$NON-NLS-1$
						new Key("cd", //$NON-NLS-1$
								"Change directory operation",  //$NON-NLS-1$
								Key.KEY_TYPE.ACTIONS),
						new Key("zf", //$NON-NLS-1$
                                "Usage:\n" + //$NON-NLS-1$
                                        "\tzf [--global-opts] action-name [--action-opts] provider-name [--provider-opts] [provider parameters ...]\n" + //$NON-NLS-1$
                                        "\tNote: You may use ? in any place of the above usage string to ask for more specific help information.\n" + //$NON-NLS-1$
                                        "\tExample: zf ? version will list all available actions for the version provider.", //$NON-NLS-1$
						        Key.KEY_TYPE.ACTIONS) //
        };
	    
	    return keys;

	}

}
