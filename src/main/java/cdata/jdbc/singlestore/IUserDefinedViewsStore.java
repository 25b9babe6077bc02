package cdata.jdbc.singlestore;

import java.util.List;

/**
 Provide access to custom definitions of views.
 */
public interface IUserDefinedViewsStore {

    /**
     Get the list of all user-defined views.
     @return The names of the user-defined views.
     */
    public List<String> listViews();

    /**
     Get the user-defined view where the name = viewName
     @param viewName The name of the user-defined view.
     @return The definition of the view.
     */
    public String getView(String viewName);
}
