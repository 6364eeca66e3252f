// Date and time scripts of the storage pages, loaded by the nss:dateTimeScripts tag. The pages call none yet.
