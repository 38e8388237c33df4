<?php
namespace Album\Model;

use Zend\ServiceManager\ServiceLocatorInterface;

class AlbumTable
{
	public function create(ServiceLocatorInterface $sm, AlbumTable $table)
	{
		$table->get('album-table');
		$sm->get('album-cache');
		$sm->get('nothing');
		return $sm->get('album-table');
	}
}
