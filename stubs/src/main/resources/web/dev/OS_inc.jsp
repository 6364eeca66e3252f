<%-- Stand-in for the framework's object-selector include (dev/OS_inc.jsp), which the nss:os tag includes after
     setting the OS.* request attributes: the host's browse button for the field OS.Control. This stand-in shows
     no browser; the user types the object's name into that field. --%>
